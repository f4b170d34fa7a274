/* Adapter: obfuscated `ar.b_2` = kotlinx-collections-immutable's ImmutableList. */
package ar

typealias b_2<E> = kotlinx.collections.immutable.ImmutableList<E>
