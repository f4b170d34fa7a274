/* Adapter: `yp.a_2` is the R8 name of RxJava 3's Schedulers; `a(executor)` = Schedulers.from. */
package yp

import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executor

object a_2 {
    @JvmStatic
    fun a(executor: Executor): dp.o_2 = dp.o_2(Schedulers.from(executor))
}
