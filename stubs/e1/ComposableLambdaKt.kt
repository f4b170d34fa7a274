/* Adapter: Compose's ComposableLambdaKt (served, runtime 1.7) under the class name the decompiled callers use (e1.ComposableLambdaKt), for `(Composer, Int) -> Unit` blocks. */
package e1

import androidx.compose.runtime.Composer

object ComposableLambdaKt {
    /** composableLambdaInstance(key, tracked, block) */
    @Suppress("UNCHECKED_CAST")
    fun composableLambdaInstance(key: Int, tracked: Boolean, block: (Composer, Int) -> Unit): (Composer, Int) -> Unit =
        c_2.c(key, tracked, block) as (Composer, Int) -> Unit
}
