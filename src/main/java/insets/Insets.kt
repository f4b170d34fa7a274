package insets

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Space kept free above a screen's header (the app draws below the status bar, so none). */
val TopInset: Dp = 0.dp
