/* Adapter: `gp.h_2` is the R8 name of RxJava 3's functions.Predicate. */
package gp

interface h_2<T : Any> : io.reactivex.rxjava3.functions.Predicate<T>
