/* Adapter: `gp.b_2` is the R8 name of RxJava 3's functions.BiFunction. */
package gp

interface b_2<T1 : Any, T2 : Any, R : Any> : io.reactivex.rxjava3.functions.BiFunction<T1, T2, R>
