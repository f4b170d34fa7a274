/* Adapter: Compose's RowScopeInstance under its obfuscated name i0.x0_2 (`x0_2.a` = the instance; the decompiled code only holds it). */
package i0

object x0_2 {
    val a: x0_2 get() = this
}
