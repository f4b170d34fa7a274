/* Adapter: Compose's RecomposeScopeImplKt.updateChangedFlags under its obfuscated name x0.k1_2 (same bit arithmetic as androidx.compose.runtime 1.7). */
package x0

object k1_2 {
    /** updateChangedFlags: turns "static" argument bits into "same" for a restart. */
    fun a(flags: Int): Int {
        val lowBits = flags and 306783378
        val highBits = flags and 613566756
        return (flags and -920350135) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }
}
