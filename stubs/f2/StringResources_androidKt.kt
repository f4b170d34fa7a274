/* Adapter: Compose's stringResource (served, compose-ui 1.7) under the class name the decompiled callers use (f2.StringResources_androidKt), with the composer passed. */
package f2

import androidx.compose.runtime.Composer

object StringResources_androidKt {
    /** stringResource(id) */
    fun stringResource(id: Int, composer: Composer, changed: Int): String = e_2.a(id, composer, changed)
}
