/* Adapter: Compose's CornerRadius getters under their obfuscated name m1.a_2 (d = x, e = y of a packed CornerRadius). */
package m1

object a_2 {
    fun d(radius: Long): Float = Float.fromBits((radius shr 32).toInt())
    fun e(radius: Long): Float = Float.fromBits(radius.toInt())
}
