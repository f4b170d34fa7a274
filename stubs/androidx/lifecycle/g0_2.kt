/*
 * Adapter: `androidx.lifecycle.g0_2` is MutableLiveData (served, lifecycle-livedata): l setValue.
 */
package androidx.lifecycle

typealias g0_2<T> = MutableLiveData<T>

/** setValue */
fun <T> MutableLiveData<T>.l(value: T) = setValue(value)
