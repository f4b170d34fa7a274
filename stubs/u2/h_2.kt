/* Adapter: Compose's Dp constructor under its obfuscated name u2.h_2 (the decompiled code keeps a Dp as its Float). */
package u2

object h_2 {
    /** Dp(value), as its Float */
    fun j(value: Float): Float = value
    fun j(value: Int): Float = value.toFloat()
}
