/* Adapter: `dp.p_2` is the R8 name of RxJava 3's Single; `l(x)` = Single.just. */
package dp

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

class p_2<T : Any>(private val source: Single<T>) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) = source.subscribe(observer)

    companion object {
        @JvmStatic
        fun <T : Any> l(item: T): p_2<T> = p_2(just(item))
    }
}
