/* Adapter: Compose's Size getters under their obfuscated name m1.l_2 (i = width, g = height of a packed Size). */
package m1

object l_2 {
    fun i(size: Long): Float = Float.fromBits((size shr 32).toInt())
    fun g(size: Long): Float = Float.fromBits(size.toInt())
}
