package app.ads

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Default actions of the top bar without any content
 */
internal val emptyContent: @Composable RowScope.() -> Unit = {}
