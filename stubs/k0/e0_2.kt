/* Adapter: Compose's LazyGridSpanKt under its obfuscated name k0.e0_2. */
package k0

import androidx.compose.foundation.lazy.grid.GridItemSpan

object e0_2 {
    /** GridItemSpan(currentLineSpan) */
    fun a(currentLineSpan: Int): GridItemSpan = GridItemSpan(currentLineSpan)
}
