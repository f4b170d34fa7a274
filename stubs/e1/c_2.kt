/* Adapter: Compose's ComposableLambdaKt under its obfuscated name e1.c_2, androidx.compose.runtime 1.7. */
package e1

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object c_2 {
    /** composableLambdaInstance(key, tracked, block) */
    fun c(key: Int, tracked: Boolean, block: Any): ComposableLambda = composableLambdaInstance(key, tracked, block)
}
