/* Adapter: Compose's Modifier under its obfuscated name i1.h_2 (`h_2.k` = the empty Modifier). */
package i1

import androidx.compose.ui.Modifier

typealias h_2 = Modifier

/** Modifier (the companion, the empty modifier) */
val Modifier.Companion.k: Modifier get() = Modifier
