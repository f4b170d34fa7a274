/* Adapter: `gp.e_2` is the R8 name of RxJava 3's functions.Consumer. */
package gp

interface e_2<T : Any> : io.reactivex.rxjava3.functions.Consumer<T>
