/*
 * Adapter: `n3.a_2` (an androidx graphics helper under an obfuscated name; which one is not known):
 * e maps a luminance to the value compared with 0.25. Handed on unchanged.
 */
package n3

object a_2 {
    @JvmStatic
    fun e(luminance: Float): Float = luminance
}
