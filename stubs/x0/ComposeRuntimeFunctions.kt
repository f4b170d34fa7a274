/*
 * Adapter: Compose runtime functions (served) under the package the decompiled callers import
 * (x0): tracing, invalidApplier, and LaunchedEffect with the composer passed explicitly.
 */
@file:JvmName("ComposeRuntimeFunctions")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package x0

import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import kotlinx.coroutines.CoroutineScope

fun isTraceInProgress(): Boolean = androidx.compose.runtime.isTraceInProgress()
fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) = androidx.compose.runtime.traceEventStart(key, dirty1, dirty2, info)
fun traceEventEnd() = androidx.compose.runtime.traceEventEnd()
fun invalidApplier() = androidx.compose.runtime.invalidApplier()

fun LaunchedEffect(key1: Any?, key2: Any?, key3: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer, changed: Int) =
    invokeComposable(composer, 0) { androidx.compose.runtime.LaunchedEffect(key1, key2, key3, block) }
