/* Adapter: `gp.i_2` is the R8 name of RxJava 3's functions.Supplier. */
package gp

interface i_2<T> : io.reactivex.rxjava3.functions.Supplier<T>
