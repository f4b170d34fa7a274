/* Adapter: Compose's ClickableKt (Modifier.clickable) under its obfuscated name f0.n_2, androidx.compose.foundation 1.7 (`$default` bit 1 = enabled, 2 = onClickLabel, 4 = role). */
package f0

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

object n_2 {
    /** Modifier.clickable(enabled, onClickLabel, role, onClick) */
    fun e(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, mask: Int, unused: Any?): Modifier =
        modifier.clickable(
            enabled = if (mask and 1 != 0) true else enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel,
            role = if (mask and 4 != 0) null else role,
            onClick = onClick,
        )
}
