/* Adapter: Compose's BoxScope under its obfuscated name i0.j_2: the type of `i0.k_2.a` (BoxScopeInstance, whose b is Modifier.align). */
package i0

/**
 * Unlike Compose's BoxScope, which is an interface, this names the final class k_2.
 */
typealias j_2 = k_2
