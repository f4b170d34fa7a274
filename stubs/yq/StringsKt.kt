/* Adapter: `yq.StringsKt` is the R8 name of kotlin.text.StringsKt; `K` = contains$default (bit 2: ignoreCase defaults to false). */
package yq

object StringsKt {
    @JvmStatic
    fun K(text: CharSequence, other: CharSequence, ignoreCase: Boolean, mask: Int, marker: Any?): Boolean =
        text.contains(other, if (mask and 2 != 0) false else ignoreCase)
}
