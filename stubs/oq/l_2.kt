/* Adapter: `oq.l_2` is the R8 name of kotlin.jvm.functions.Function1; `k` = invoke. */
package oq

interface l_2<P, R> : Function1<P, R> {
    fun k(p: P): R

    override fun invoke(p: P): R = k(p)
}
