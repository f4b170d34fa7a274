/* Adapter: Kotlin's CollectionsKt (served) under its obfuscated name cq.r_2 (e = listOf(element)). */
package cq

object r_2 {
    /** listOf(element) */
    fun <T> e(element: T): List<T> = listOf(element)
}
