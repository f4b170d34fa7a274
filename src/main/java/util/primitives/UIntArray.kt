/*
 * Stores unsigned 32-bit values in a plain IntArray, reinterpreting each element's bits on read
 * and write. It exposes the values as a read-only Collection whose iterator reads the same backing
 * array, so writes made through set show up in later iteration.
 */
package util.primitives

/**
 * An array of unsigned 32-bit integer values.
 */
@JvmInline
value class UIntArray(
    private val storage: IntArray
) : kotlin.collections.Collection<kotlin.UInt> {

    /**
     * Creates a new array with the given [size], with each element initialized by zero.
     */
    constructor(size: Int) : this(IntArray(size))

    /**
     * toUInt keeps the bits, so a stored -1 reads back as 4294967295.
     */
    operator fun get(index: Int): UInt = storage[index].toUInt()

    operator fun set(index: Int, value: UInt) {
        storage[index] = value.toInt()
    }

    override val size: Int get() = storage.size

    override fun contains(element: UInt): Boolean = storage.contains(element.toInt())

    /**
     * An element of any other runtime type makes the result false rather than throwing, and an
     * empty collection gives true.
     */
    override fun containsAll(elements: Collection<UInt>): Boolean =
        (elements as Collection<*>).all { it is UInt && storage.contains(it.toInt()) }

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun iterator(): kotlin.collections.Iterator<kotlin.UInt> = UIntIterator(storage)

    class UIntIterator(private val array: IntArray) : kotlin.collections.Iterator<kotlin.UInt> {
        private var index = 0

        override fun hasNext(): Boolean = index < array.size

        override fun next(): UInt {
            if (!hasNext()) throw NoSuchElementException("$index")
            return array[index++].toUInt()
        }

    }

    override fun toString(): String = "UIntArray(storage=${storage.contentToString()})"

}
