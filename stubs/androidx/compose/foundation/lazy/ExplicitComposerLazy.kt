/*
 * Adapter: Compose's lazy lists (served, foundation 1.7.6) in the compiled form the decompiled
 * callers use: LazyRow with the composer, changed and default masks passed explicitly (a set
 * default bit = that parameter's default), and LazyListState.n() = firstVisibleItemIndex.
 */
@file:JvmName("ExplicitComposerLazy")
package androidx.compose.foundation.lazy

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.invokeComposable

fun LazyListState.n(): Int = firstVisibleItemIndex

fun LazyRow(
    modifier: Modifier?,
    state: LazyListState?,
    contentPadding: PaddingValues?,
    reverseLayout: Boolean,
    horizontalArrangement: Arrangement.Horizontal?,
    verticalAlignment: Alignment.Vertical?,
    flingBehavior: FlingBehavior?,
    userScrollEnabled: Boolean,
    content: (LazyListScope) -> Unit,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    fun given(bit: Int) = default and (1 shl bit) == 0
    // The changed mask is dropped and 0 is passed on, unlike Compose's compiled LazyRow, which
    // uses its changed bits to skip recomposing unchanged parameters.
    invokeComposable(composer, 0) {
        LazyRow(
            modifier = if (given(0)) modifier ?: Modifier else Modifier,
            state = if (given(1) && state != null) state else rememberLazyListState(),
            contentPadding = if (given(2)) contentPadding ?: PaddingValues(0.dp) else PaddingValues(0.dp),
            reverseLayout = if (given(3)) reverseLayout else false,
            horizontalArrangement = if (given(4)) horizontalArrangement ?: Arrangement.Start else Arrangement.Start,
            verticalAlignment = if (given(5)) verticalAlignment ?: Alignment.Top else Alignment.Top,
            flingBehavior = if (given(6)) flingBehavior ?: ScrollableDefaults.flingBehavior() else ScrollableDefaults.flingBehavior(),
            userScrollEnabled = if (given(7)) userScrollEnabled else true,
            content = content,
        )
    }
}
