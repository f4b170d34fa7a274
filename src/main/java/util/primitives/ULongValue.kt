package util.primitives

/**
 * An unsigned 64-bit value stored in a [Long].
 */
@JvmInline
value class ULongValue(internal val data: Long) : Comparable<ULongValue> {

    /**
     * Empty companion gives a target for extension members on this type.
     */
    companion object {}

    override fun compareTo(other: ULongValue): Int = compareUnsignedLongs(data, other.data)

    override fun toString(): String = unsignedLongToString(data)
}
