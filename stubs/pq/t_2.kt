/* Adapter: `pq.t_2` is the R8 name of kotlin.jvm.internal.Lambda (base of compiled lambdas). */
package pq

abstract class t_2<R>(arity: Int) : kotlin.jvm.internal.Lambda<R>(arity)
