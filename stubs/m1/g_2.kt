/* Adapter: Compose's Offset(x, y) under its obfuscated name m1.g_2, packed in a Long as Compose packs it. */
package m1

object g_2 {
    fun a(a: Float, b: Float): Long = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xFFFFFFFFL)
}
