/* Adapter: Compose's GridItemSpan (box-impl) under its obfuscated name k0.d_2. */
package k0

import androidx.compose.foundation.lazy.grid.GridItemSpan

object d_2 {
    /** GridItemSpan.box-impl: the span itself */
    fun a(span: GridItemSpan): GridItemSpan = span
}
