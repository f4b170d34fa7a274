/* Adapter: Compose's ComposablesKt.invalidApplier under its obfuscated name x0.i_2 (the node was not built by a Compose UI applier). */
package x0

object i_2 {
    /** invalidApplier() */
    fun c(): Nothing = throw IllegalStateException("Invalid applier")
}
