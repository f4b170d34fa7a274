/* Adapter: `pq.s_2` is kotlin.jvm.internal.Intrinsics under a second R8 name; hands on to pq.Intrinsics. */
package pq

object s_2 {
    @JvmStatic
    fun i(value: Any?, name: String) = Intrinsics.i(value, name)

    @JvmStatic
    fun h(value: Any?, expression: String) = Intrinsics.h(value, expression)
}
