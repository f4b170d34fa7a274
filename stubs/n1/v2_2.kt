/* Adapter: Compose's Path under its obfuscated name n1.v2_2 (f = addRoundRect). */
package n1

import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Path

typealias v2_2 = Path

fun Path.f(roundRect: RoundRect) = addRoundRect(roundRect)
