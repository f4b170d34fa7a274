package app.codec.value

/** A whole number to be written into a bit field. */
data class IntValue(val value: Int)
