/* Adapter: Compose's Path() factory under its obfuscated name n1.t0_2. */
package n1

import androidx.compose.ui.graphics.Path

object t0_2 {
    fun a(): Path = Path()
}
