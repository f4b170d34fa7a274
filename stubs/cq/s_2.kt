/* Adapter: Kotlin's CollectionsKt under its obfuscated name cq.s_2 (m = emptyList, p = listOf). */
package cq

object s_2 {
    /** emptyList() */
    fun <T> m(): List<T> = emptyList()

    /** listOf(a, b) */
    fun <T> p(a: T, b: T): List<T> = listOf(a, b)
}
