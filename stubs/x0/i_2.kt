/* Adapter: Compose's ComposablesKt.invalidApplier under its obfuscated name x0.i_2.c (androidx.compose.runtime 1.7). */
package x0

object i_2 {
    /** invalidApplier */
    fun c(): Nothing = error("Invalid applier")
}
