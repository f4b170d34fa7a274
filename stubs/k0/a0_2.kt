/* Adapter: Compose's LazyGridScope.item ($default form) under its obfuscated name k0.a0_2. */
package k0

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

object a0_2 {
    /** scope.item(key, span, contentType, content); mask bits 1/2/4 = key/span/contentType default */
    @Suppress("UNCHECKED_CAST")
    fun a(
        scope: LazyGridScope,
        key: Any?,
        span: ((LazyGridItemSpanScope) -> GridItemSpan)?,
        contentType: Any?,
        content: Any,
        mask: Int,
        unused: Any?,
    ) {
        val itemSpan = if (mask and 2 != 0) null else span
        scope.item(
            key = if (mask and 1 != 0) null else key,
            span = itemSpan?.let { s -> { s(this) } },
            contentType = if (mask and 4 != 0) null else contentType,
            content = content as @Composable LazyGridItemScope.() -> Unit,
        )
    }
}
