/* Adapter: `x0.b0_2` is the R8 name of Compose's DisposableEffectResult (a() = dispose). */
package x0

import androidx.compose.runtime.DisposableEffectResult

interface b0_2 : DisposableEffectResult {
    fun a()

    override fun dispose() = a()
}
