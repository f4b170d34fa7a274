/* Adapter: `androidx.lifecycle.t_2` is the R8 name of androidx.lifecycle.LifecycleObserver. */
package androidx.lifecycle

typealias t_2 = LifecycleObserver
