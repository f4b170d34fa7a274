/* Adapter: Dagger's dagger.internal.Preconditions under a second R8 name; hands on to fn.d_2. */
package fn

object Preconditions {
    @JvmStatic
    fun <T : Any> c(value: T): T = d_2.c(value)
}
