/* Adapter: Material (M2) TextButton under its obfuscated name r0.n_2 (d = TextButton(onClick, content)), androidx.compose.material 1.7. */
package r0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

object n_2 {
    /** TextButton(onClick, content = a decompiled RowScope lambda) */
    @Composable
    fun d(onClick: () -> Unit, content: Any) {
        @Suppress("UNCHECKED_CAST")
        TextButton(onClick = onClick, content = content as @Composable RowScope.() -> Unit)
    }
}
