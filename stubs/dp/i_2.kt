/*
 * Adapter: `dp.i_2` is the R8 name of RxJava 3's Observable: an Observable handing on to the one it
 * wraps, with the operators called under their R8 names (K scan, P skip, D map, w filter, V take,
 * O singleOrError).
 */
package dp

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

open class i_2<T : Any>(private val source: Observable<T>) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) = source.subscribe(observer)

    fun <R : Any> K(seed: R, accumulator: gp.b_2<R, in T, R>): i_2<R> = i_2(scan(seed, accumulator))
    fun P(count: Long): i_2<T> = i_2(skip(count))
    fun <R : Any> D(mapper: gp.f_2<in T, out R>): i_2<R> = i_2(map(mapper))
    fun w(predicate: gp.h_2<in T>): i_2<T> = i_2(filter(predicate))
    fun V(count: Long): i_2<T> = i_2(take(count))
    fun O(): p_2<T> = p_2(singleOrError())
}
