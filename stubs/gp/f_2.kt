/* Adapter: `gp.f_2` is the R8 name of RxJava 3's functions.Function. */
package gp

interface f_2<T : Any, R : Any> : io.reactivex.rxjava3.functions.Function<T, R>
