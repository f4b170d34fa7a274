/*
 * Draws a horizontal bar of tappable filter chips for traffic reports, cameras and, when
 * available, parking. TrafficFilters reads each chip's on/off state from the FiltersSelection it
 * is given and turns each tap into a FilterCategory passed to onToggleFilter. It keeps no state of
 * its own, so a chip changes look only after the caller supplies an updated selection.
 * TrafficFilterItem draws one chip and switches its icon, colours and opacity on the selected
 * flag.
 */
package app.traffic

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.Palette
import com.innomos.android.ams.R

/**
 * Used below as the bar's height, not as a chip width; each chip is 36dp tall and sized to its
 * content.
 */
val filterWidth: Dp = 70.dp

@Composable
fun TrafficFilters(
    modifier: Modifier = Modifier,
    selectedFilters: FiltersSelection,
    onToggleFilter: (FilterCategory) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(filterWidth)
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Traffic
        TrafficFilterItem(
            labelRes = R.string.traffic,
            selectedIconRes = R.drawable.ic_traffic_map_selected,
            normalIconRes = R.drawable.ic_traffic_filter,
            selected = selectedFilters.reportActive,
            onFilterClicked = { onToggleFilter(FilterCategory.TRAFFIC) }
        )

        Spacer(Modifier.width(10.dp))

        // Camera
        TrafficFilterItem(
            labelRes = R.string.camera,
            selectedIconRes = R.drawable.ic_lightning_selected,
            normalIconRes = R.drawable.ic_lightning,
            selected = selectedFilters.cameraActive,
            onFilterClicked = { onToggleFilter(FilterCategory.CAMERA) }
        )

        // Parking
        if (selectedFilters.parkingAvailable) {
            // The gap sits inside the condition, so no trailing space follows Camera when parking
            // is unavailable.
            Spacer(Modifier.width(10.dp))
            TrafficFilterItem(
                labelRes = R.string.parking,
                selectedIconRes = R.drawable.ic_parkhaus_selected,
                normalIconRes = R.drawable.ic_parking_filter,
                selected = selectedFilters.parkingActive,
                onFilterClicked = { onToggleFilter(FilterCategory.PARKING) }
            )
        }
    }
}

/**
 * Material marks a Surface with an onClick parameter as experimental, so this opt-in is required.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TrafficFilterItem(
    modifier: Modifier = Modifier,
    @StringRes labelRes: Int,
    @DrawableRes selectedIconRes: Int,
    @DrawableRes normalIconRes: Int,
    selected: Boolean,
    onFilterClicked: () -> Unit,
) {

    val shape = RoundedCornerShape(18.dp)
    // Unselected chips use 0.9 opacity, applied to the background, content and border alike; for
    // example, white at alpha 1.0 becomes 0.9.
    val alpha = if (selected) 1f else 0.9f
    // Selected chips use the theme's primary colour with onPrimary content, and unselected chips
    // are white with black content.
    val backgroundColor = if (selected) {
        MaterialTheme.colors.primary
    } else {
        Palette.White
    }
    val contentColor = if (selected) {
        MaterialTheme.colors.onPrimary
    } else {
        Color.Black
    }
    val fontWeight = FontWeight.Bold
    // Swapping drawables changes the icon's shape, but its colour still comes from the Surface
    // content colour, because Icon applies that as its tint by default.
    val iconResource = if(selected) selectedIconRes else normalIconRes

    // The whole chip is the tap target; it calls onFilterClicked with no argument, because the
    // caller's lambda already binds the category.
    Surface(
        modifier = modifier
            .wrapContentSize()
            .height(36.dp),
        shape = shape,
        color = backgroundColor.copy(alpha = alpha),
        contentColor = contentColor.copy(alpha = alpha),
        border = BorderStroke(
            width = 1.dp,
            color = Palette.White.copy(alpha = alpha),
        ),
        elevation = 3.dp,
        onClick = onFilterClicked,
    ) {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentSize()
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // There is no content description because the label text beside the icon already names
            // the chip.
            Icon(
                painter = painterResource(id = iconResource),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            // The label stays on one line, and text that does not fit ends in an ellipsis.
            Text(
                text = stringResource(labelRes),
                fontWeight = fontWeight,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
