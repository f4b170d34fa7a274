package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The side margin of the tab screens' headers and lists. */
val HorizontalPadding: Dp = 15.dp
