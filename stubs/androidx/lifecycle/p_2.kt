/* Adapter: `androidx.lifecycle.p_2` is the R8 name of androidx.lifecycle.Lifecycle; d = removeObserver. */
package androidx.lifecycle

typealias p_2 = Lifecycle

/** removeObserver */
fun Lifecycle.d(observer: LifecycleObserver) = removeObserver(observer)
