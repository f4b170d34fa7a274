package app.alarm

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Where the clock is shown: the Alarm tab's header or the alert screen. */
enum class AlarmClockStyle(val fontSize: TextUnit) {
    Tab(48.sp),
    Popup(64.sp),
}

/**
 * The round clock face with the time of day ("HH:mm") in its middle: white on the alert screen's
 * coloured background, and on the tab white in the dark theme, dark text in the light one.
 */
@Composable
fun AlarmClock(
    modifier: Modifier = Modifier,
    timeLabel: String,
    style: AlarmClockStyle,
    isSystemDarkTheme: Boolean,
) {
    val ringColor = MaterialTheme.colors.primary
    Box(modifier = modifier.aspectRatio(1f).clip(CircleShape), contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.fillMaxSize().padding(4.dp)) {
            drawCircle(color = ringColor, style = Stroke(width = 6.dp.toPx()))
        }
        Text(
            text = timeLabel,
            color = if (style == AlarmClockStyle.Popup || isSystemDarkTheme) Color.White else Color(0xFF303030),
            fontSize = style.fontSize,
            fontWeight = FontWeight.Bold,
        )
    }
}
