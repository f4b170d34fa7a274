/* Adapter: `dp.a_2` is the R8 name of RxJava 3's Completable; `h` = fromCallable, `d()` = complete(). */
package dp

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import java.util.concurrent.Callable

class a_2(private val source: Completable) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) = source.subscribe(observer)

    companion object {
        @JvmStatic
        fun h(callable: Callable<*>): a_2 = a_2(fromCallable(callable))

        @JvmStatic
        fun d(): a_2 = a_2(complete())
    }
}
