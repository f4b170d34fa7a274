/* Adapter: `xp.a_2` is the R8 name of RxJava 3's RxJavaPlugins; `y` = setErrorHandler. */
package xp

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

object a_2 {
    @JvmStatic
    fun y(handler: Consumer<in Throwable>?) = RxJavaPlugins.setErrorHandler(handler)
}
