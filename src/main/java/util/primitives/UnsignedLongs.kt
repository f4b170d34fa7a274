package util.primitives

/** Compares two Longs read as unsigned 64-bit values (ULongValue's order). */
fun compareUnsignedLongs(a: Long, b: Long): Int = java.lang.Long.compareUnsigned(a, b)

/** The decimal text of a Long read as an unsigned 64-bit value. */
fun unsignedLongToString(value: Long): String = java.lang.Long.toUnsignedString(value)
