/* Adapter: Compose's Size(width, height) under its obfuscated name m1.m_2, packed in a Long as Compose packs it. */
package m1

object m_2 {
    fun a(a: Float, b: Float): Long = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xFFFFFFFFL)
}
