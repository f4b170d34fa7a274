/* Adapter: `zp.a_2` is the R8 name of RxJava 3's BehaviorSubject; `d0(x)` = createDefault, `f(x)` = onNext. */
package zp

import io.reactivex.rxjava3.subjects.BehaviorSubject

class a_2<T : Any> private constructor(private val subject: BehaviorSubject<T>) : dp.i_2<T>(subject) {
    fun f(value: T) = subject.onNext(value)

    companion object {
        @JvmStatic
        fun <T : Any> d0(value: T): a_2<T> = a_2(BehaviorSubject.createDefault(value))
    }
}
