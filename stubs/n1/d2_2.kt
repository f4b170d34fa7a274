/* Adapter: Compose's ClipOp under its obfuscated name n1.d2_2 (kept as its Int: Difference 0, Intersect 1; `d2_2.a.a()` = Difference). */
package n1

object d2_2 {
    val a: d2_2 get() = this
    fun a(): Int = 0
}
