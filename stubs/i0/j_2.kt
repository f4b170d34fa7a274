/* Adapter: Compose's BoxScope under its obfuscated name i0.j_2 (b = Modifier.align). */
package i0

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

typealias j_2 = BoxScope

/** BoxScope: modifier.align(alignment) */
fun BoxScope.b(modifier: Modifier, alignment: Alignment): Modifier = modifier.align(alignment)
