package app.codec.bits

import java.util.TreeSet

/** A set of ids (vendor or purpose ids from 1) as a TC string's bit vectors hold it; size() is the highest id. */
class BitBuffer {
    private val ids = TreeSet<Int>()
    /** The bit offset just after this vector in the string it was read from. */
    var position = 0
        private set

    fun addValue(id: Int) {
        ids += id
    }

    fun contains(id: Int): Boolean = id in ids

    fun size(): Int = if (ids.isEmpty()) 0 else ids.last()

    fun setPosition(position: Int) {
        this.position = position
    }

    /** Visits ids 1..size() in order with whether each is set. */
    fun forEachBit(action: (Boolean, Int) -> Unit) {
        for (id in 1..size()) action(id in ids, id)
    }

    fun values(): Set<Int> = ids
}
