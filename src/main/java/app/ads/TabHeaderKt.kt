/*
 * Draws a header panel of the given height with rounded bottom corners and elevation, stacking the
 * TabHeaderTop composable above the caller's content in a column.
 */
package app.ads

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.TabHeaderBackground
import app.theme.TabHeaderContent
import app.ads.AdBanner as TabHeaderTop

@Composable
public fun TabHeader(height: Dp, content: @Composable ColumnScope.() -> Unit) {
  Surface(
    modifier = Modifier.height(height),
    shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomStart = 10.dp, bottomEnd = 10.dp),
    color = TabHeaderBackground,
    contentColor = TabHeaderContent,
    elevation = 5.dp
  ) {
    Column {
      // Always placed first, so caller content appears below it and shares the fixed height.
      TabHeaderTop()
      content()
    }
  }
}
