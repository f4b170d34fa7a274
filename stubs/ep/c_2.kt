/* Adapter: `ep.c_2` is the R8 name of RxJava 3's Disposable. */
package ep

interface c_2 : io.reactivex.rxjava3.disposables.Disposable
