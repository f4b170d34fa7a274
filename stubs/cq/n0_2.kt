/* Adapter: Kotlin's MapsKt under its obfuscated name cq.n0_2 (h = emptyMap). */
package cq

object n0_2 {
    /** emptyMap() */
    fun <K, V> h(): Map<K, V> = emptyMap()
}
