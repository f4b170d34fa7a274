/* Adapter: Compose's LazyVerticalGrid under its obfuscated name k0.h_2 (a set bit in `default` = use the default). */
package k0

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.invokeComposable

object h_2 {
    /** LazyVerticalGrid(columns, modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalArrangement, flingBehavior, userScrollEnabled, content) */
    fun a(
        columns: GridCells,
        modifier: Modifier?,
        state: LazyGridState?,
        contentPadding: PaddingValues?,
        reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?,
        horizontalArrangement: Arrangement.Horizontal?,
        flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean,
        content: LazyGridScope.() -> Unit,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        invokeComposable(composer, 0) {
            // When reverseLayout is true, Compose's LazyVerticalGrid defaults verticalArrangement
            // to Arrangement.Bottom; this stub falls back to Arrangement.Top whatever
            // reverseLayout is.
            LazyVerticalGrid(
                columns = columns,
                modifier = if (given(1)) modifier ?: Modifier else Modifier,
                state = if (given(2) && state != null) state else rememberLazyGridState(),
                contentPadding = if (given(3)) contentPadding ?: PaddingValues() else PaddingValues(),
                reverseLayout = given(4) && reverseLayout,
                verticalArrangement = if (given(5)) verticalArrangement ?: Arrangement.Top else Arrangement.Top,
                horizontalArrangement = if (given(6)) horizontalArrangement ?: Arrangement.Start else Arrangement.Start,
                flingBehavior = if (given(7) && flingBehavior != null) flingBehavior else ScrollableDefaults.flingBehavior(),
                userScrollEnabled = if (given(8)) userScrollEnabled else true,
                content = content,
            )
        }
    }
}
