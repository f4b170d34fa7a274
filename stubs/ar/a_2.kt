/* Adapter: obfuscated `ar.a_2` = kotlinx-collections-immutable's extensions; `c(x)` = toImmutableList(). */
package ar

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

object a_2 {
    fun <T> c(items: Iterable<T>): ImmutableList<T> = items.toImmutableList()
}
