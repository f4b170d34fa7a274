/* Adapter: Compose's IntrinsicKt under its obfuscated name i0.w_2 (a = Modifier.height(intrinsicSize), b = Modifier.width(intrinsicSize)). */
package i0

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier

object w_2 {
    fun a(modifier: Modifier, size: IntrinsicSize): Modifier = modifier.height(size)
    fun b(modifier: Modifier, size: IntrinsicSize): Modifier = modifier.width(size)
}
