/* Adapter: Compose's ScopeUpdateScope under its obfuscated name x0.q1_2 (androidx.compose.runtime 1.7). */
package x0

typealias q1_2 = androidx.compose.runtime.ScopeUpdateScope
