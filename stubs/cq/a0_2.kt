/*
 * Adapter: `cq.a0_2` is Kotlin's CollectionsKt (served); the members as the callers use them:
 * a0 first, B0 take.
 */
package cq

object a0_2 {
    fun <T> a0(list: List<T>): T = list.first()
    fun <T> B0(iterable: Iterable<T>, n: Int): List<T> = iterable.take(n)
}
