/* Adapter: `fn.d_2` is the R8 name of Dagger's dagger.internal.Preconditions; `c` = checkNotNullFromProvides. */
package fn

object d_2 {
    @JvmStatic
    fun <T : Any> c(value: T): T = dagger.internal.Preconditions.checkNotNullFromProvides(value)
}
