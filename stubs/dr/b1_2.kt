/* Adapter: kotlinx.coroutines' Dispatchers under its obfuscated name dr.b1_2 (b = IO). */
package dr

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object b1_2 {
    /** Dispatchers.IO */
    fun b(): CoroutineDispatcher = Dispatchers.IO
}
