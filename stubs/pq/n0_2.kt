/* Adapter: `pq.n0_2` is the R8 name of kotlin.jvm.internal.StringCompanionObject; `a` = its INSTANCE. */
package pq

class n0_2 private constructor() {
    companion object {
        @JvmField
        val a = n0_2()
    }
}
