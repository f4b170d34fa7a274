package app.codec.field

/** Bit widths of the vendor-vector fields of a TC string. */
@Suppress("EnumEntryName")
enum class FieldWidth(private val bits: Int) {
    maxId(16), encodingType(1), numEntries(12), singleOrRange(1), vendorId(16);

    fun bits(): Int = bits
}
