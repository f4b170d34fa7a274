/*
 * Stores unsigned 64-bit values as raw Long bits in a LongArray, wrapping each element in
 * ULongValue on read and unwrapping its data on write. It acts as a read-only Collection whose
 * iterator reads the backing array directly, so changes made through set show up in iteration.
 */
package util.primitives

/**
 * An array of unsigned 64-bit integer values.
 */
@JvmInline
value class ULongArray(
    private val storage: LongArray
) : kotlin.collections.Collection<ULongValue> {

    /**
     * Creates a new array with the given [size], with each element initialized by zero.
     */
    constructor(size: Int) : this(LongArray(size))

    operator fun get(index: Int): ULongValue = ULongValue(storage[index])

    operator fun set(index: Int, value: ULongValue) {
        storage[index] = value.data
    }

    override val size: Int get() = storage.size

    /**
     * Matches on the raw bits, so a value above Long.MAX_VALUE is found by its negative Long form.
     */
    override fun contains(element: ULongValue): Boolean = storage.contains(element.data)

    override fun containsAll(elements: Collection<ULongValue>): Boolean =
        (elements as Collection<*>).all { it is ULongValue && storage.contains(it.data) }

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun iterator(): kotlin.collections.Iterator<ULongValue> = ULongIterator(storage)

    class ULongIterator(private val array: LongArray) : kotlin.collections.Iterator<ULongValue> {
        private var index = 0

        override fun hasNext(): Boolean = index < array.size

        override fun next(): ULongValue {
            if (!hasNext()) throw NoSuchElementException("$index")
            return ULongValue(array[index++])
        }

    }

    override fun toString(): String = "ULongArray(storage=${storage.contentToString()})"

}
