/* Adapter: `dp.o_2` is the R8 name of RxJava 3's Scheduler; a Scheduler handing on to the one it wraps. */
package dp

import io.reactivex.rxjava3.core.Scheduler

class o_2(private val scheduler: Scheduler) : Scheduler() {
    override fun createWorker(): Worker = scheduler.createWorker()
}
