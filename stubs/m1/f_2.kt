/* Adapter: Compose's Offset getters under their obfuscated name m1.f_2 (o = x, p = y of a packed Offset). */
package m1

object f_2 {
    fun o(offset: Long): Float = Float.fromBits((offset shr 32).toInt())
    fun p(offset: Long): Float = Float.fromBits(offset.toInt())
}
