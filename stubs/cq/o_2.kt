/* Adapter: `cq.o_2` is the R8 name of kotlin.collections.ArraysKt; `Y` = joinToString$default for a ByteArray (mask bits 1..32 = default for separator..transform), `i0` = toList. */
package cq

object o_2 {
    @JvmStatic
    fun Y(
        array: ByteArray, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?, limit: Int,
        truncated: CharSequence?, transform: ((Byte) -> CharSequence)?, mask: Int, marker: Any?,
    ): String = array.joinToString(
        separator = if (mask and 1 != 0) ", " else separator ?: "",
        prefix = if (mask and 2 != 0) "" else prefix ?: "",
        postfix = if (mask and 4 != 0) "" else postfix ?: "",
        limit = if (mask and 8 != 0) -1 else limit,
        truncated = if (mask and 16 != 0) "..." else truncated ?: "...",
        transform = if (mask and 32 != 0) null else transform,
    )

    /** Array.toList() */
    fun <T> i0(array: Array<out T>): List<T> = array.toList()
}
