/* Adapter: `yq.Regex` is the R8 name of kotlin.text.Regex; `d(input, replacement)` = replace. */
package yq

class Regex(pattern: String) {
    private val regex = kotlin.text.Regex(pattern)

    fun d(input: CharSequence, replacement: String): String = regex.replace(input, replacement)
}
