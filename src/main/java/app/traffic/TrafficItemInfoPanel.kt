/*
 * Renders a fixed-height detail panel for one selected traffic spot in Jetpack Compose.
 * TrafficItemInfoPanel stacks a scrollable column and two circular overlay buttons in a Box. The
 * column shows a title, with the formatted distance appended when isNotificationVisible is true,
 * and then a body that depends on the item's subtype: parking, report or speed camera. The close
 * button sits at the top end and a map/list button at the bottom end. The scroll position is
 * animated back to the top whenever a different item is passed in.
 */
package app.traffic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.innomos.android.ams.R
import app.theme.ButtonBackgroundColor
import app.theme.DistanceTextColor
import app.theme.IconTintColor
import app.theme.ParkingAlmostFullColor
import app.theme.ParkingFreeColor
import app.theme.ParkingFullColor
import app.tracking.ScreenTracker
import kotlinx.collections.immutable.toImmutableList
import settings.screen.NativeText

@Composable
private fun ParkingAvailability(p: ParkingItem) {
    // For NONE nothing is emitted, but the caller still adds its 5dp spacer before the info block.
    when(p.parkingFreeStatus) {
        ParkingFreeStatus.FULL -> ParkingAvailabilityText(stringResource(id = R.string.status_voll), p.parkingStatusText, ParkingFullColor)
        ParkingFreeStatus.ALMOST_FULL -> ParkingAvailabilityText(stringResource(id = R.string.status_knapp), p.parkingStatusText, ParkingAlmostFullColor)
        ParkingFreeStatus.FREE -> ParkingAvailabilityText(stringResource(id = R.string.status_frei), p.parkingStatusText, ParkingFreeColor)
        ParkingFreeStatus.NONE -> {}
    }
}

@Composable
private fun ParkingAvailabilityText(t: String, text: String, color: Color) {
    // The status label and the item's status text are joined with one space, and the whole line
    // takes the colour chosen for the status.
    Text("$t $text", color = color, fontSize = 15.sp, fontWeight = FontWeight.Bold)
}

@Composable
private fun ParkingInfoBlock(p: ParkingItem) {
    NativeText(
        text = p.panelInfoBlock,
        fontSize = 15.sp,
        linkifyMasks = listOf(8, 1).toImmutableList()
    )
}

/**
 * The title span is 20sp bold and ends with two spaces. When the distance is shown, each
 * space-separated word of formatDistance's result becomes a 14sp bold span in DistanceTextColor.
 * Each word is followed by an invisible underscore, so a two-word result yields word, _, word, _,
 * including one trailing underscore.
 */
@Composable
private fun titleText(title: String, isNotificationVisible: Boolean, distance: Float): AnnotatedString = buildAnnotatedString {
    pushStyle(SpanStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold))
    append(title)
    append("  ")
    pop()

    if (isNotificationVisible) {
        for (word in formatDistance(distance).split(" ")) {
            pushStyle(SpanStyle(color = DistanceTextColor, fontSize = 14.sp, fontWeight = FontWeight.Bold))
            append(word)
            pop()
            // Transparent underscore as a spacer between the parts
            pushStyle(SpanStyle(color = Color.Transparent, fontSize = 14.sp, fontWeight = FontWeight.Bold))
            append("_")
            pop()
        }
    }
    toAnnotatedString()
}

@Composable
fun TrafficItemInfoPanel(
    item: TrafficSpot,
    height: Dp,
    isListActive: Boolean,
    isNotificationVisible: Boolean,
    onNavigateToMap: () -> Unit,
    onNavigateToList: () -> Unit,
    onClose: () -> Unit
) {
    ScreenTracker.TrackScreen("Verkehr-Detail")

    val scrollState = rememberScrollState()
    // Scroll back to the top whenever another item is shown
    LaunchedEffect(item) {
        // The state starts at 0 on first composition, so the animation only moves the content
        // after a switch to another item while scrolled down.
        scrollState.animateScrollTo(0)
    }

    // The height comes from the caller. The column scrolls inside this bound, and the buttons
    // declared later are drawn over it.
    Box(modifier = Modifier.height(height)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .verticalScroll(scrollState)
                .padding(start = 10.dp, end = 10.dp)
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // weight(1f) gives the title all the row width left after the 40dp spacer. Longer
                // titles wrap to at most two lines and then end in an ellipsis. Font weights set
                // in the span styles take precedence over the text-level fontWeight.
                Text(
                    titleText(item.panelTitle, isNotificationVisible, item.distanceKm),
                    modifier = Modifier
                        .weight(1.0f)
                        .padding(top = 10.dp, end = 0.dp),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.h6
                )
                // Keeps the title clear of the close button
                Spacer(modifier = Modifier.width(40.dp))
            }

            Spacer(modifier = Modifier.height(10.dp))

            // Only the part below the title differs by subtype. A subtype not listed here gets
            // just the title and the closing 15dp spacer.
            when (item) {
                is ParkingItem -> {
                    ParkingAvailability(item)
                    Spacer(modifier = Modifier.height(5.dp))
                    // Delegates to NativeText with the fixed link mask list from ParkingInfoBlock.
                    ParkingInfoBlock(item)
                    Spacer(modifier = Modifier.height(20.dp))
                }

                is ReportItem -> {
                    // Reports show their list title, limited to two lines with an ellipsis, above
                    // the full description, which has no line limit.
                    Text(
                        item.listTitle,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(item.description, fontSize = 15.sp)
                    Spacer(modifier = Modifier.height(30.dp))
                }

                is SpeedCameraItem -> {
                    // Speed cameras show the list title, then the road, then directionOrOther
                    // after a 30dp gap.
                    Text(
                        item.listTitle,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(item.road, fontSize = 15.sp)
                    Spacer(modifier = Modifier.height(30.dp))
                    Spacer(modifier = Modifier.weight(1.0f))
                    Text(item.directionOrOther, fontSize = 15.sp)
                }
            }

            Spacer(modifier = Modifier.height(15.dp))
        }

        // Declared after the column, so it is drawn above the content at the top-right corner. The
        // 40dp spacer in the title row keeps the title text out from under it.
        IconButton(
            onClick = onClose,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .background(ButtonBackgroundColor.copy(alpha = 0.7f), CircleShape)
        ) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }

        // Despite its name, imageVector holds the click callback. With isListActive true, the
        // button calls onNavigateToList and uses the list icon and show_on_list label. Otherwise
        // it calls onNavigateToMap with the card icon and show_on_map label. The three conditions
        // here must stay in step.
        val imageVector = if(isListActive) onNavigateToList else onNavigateToMap
        val drawableId = if(isListActive) R.drawable.ic_list_selected else R.drawable.ic_card_selected
        val textId = if(isListActive) R.string.show_on_list else R.string.show_on_map

        // Anchored at the bottom end of the Box rather than inside the scrolling column, so it
        // stays in place while the content scrolls beneath it.
        IconButton(
            onClick = imageVector,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 3.dp, bottom = 3.dp)
                .background(ButtonBackgroundColor.copy(alpha = 0.7f), CircleShape)
        ) {
            Icon(
                painter = painterResource(drawableId),
                contentDescription = stringResource(textId),
                modifier = Modifier.padding(5.dp),
                tint = IconTintColor
            )
        }
    }
}
