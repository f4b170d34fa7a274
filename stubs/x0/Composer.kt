/*
 * Adapter: `x0.Composer` is Compose's androidx.compose.runtime.Composer (served), under the name the
 * decompiled callers import; `x0.ComposerKt` its trace calls under their class name.
 */
@file:JvmName("ComposerAlias")
package x0

typealias Composer = androidx.compose.runtime.Composer

object ComposerKt {
    fun isTraceInProgress(): Boolean = androidx.compose.runtime.isTraceInProgress()
    fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) = androidx.compose.runtime.traceEventStart(key, dirty1, dirty2, info)
    fun traceEventEnd() = androidx.compose.runtime.traceEventEnd()
}
