/* Adapter: LazyListState members under their obfuscated names (o = firstVisibleItemScrollOffset), androidx.compose.foundation 1.7. */
package androidx.compose.foundation.lazy

/** firstVisibleItemScrollOffset */
fun LazyListState.o(): Int = firstVisibleItemScrollOffset
