/*
 * Draws a full-width alarm popup as one vertical column: a title, a clock face showing the given
 * time label, optional snooze and open-radio buttons, and a dismiss button that is always shown.
 * The caller owns all state and passes it in through flags, labels and click callbacks. The
 * dismiss button's wording comes from the chosen DismissOption. Flipping a show flag makes its
 * button fade in or out through AnimatedVisibility rather than appear at once.
 */
package app.alarm

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ButtonDisabledColor
import app.theme.PopupLightBackground
import com.innomos.android.ams.R
import de.telbevex.android.app.alarmclock.AlarmAlertFullScreen.DismissOption

@Composable
fun AlarmPopupScreen(
    showTopSpacing: Boolean = true,
    showSnoozeButton: Boolean,
    showOpenRadioButton: Boolean,
    dismissType: DismissOption,
    timeLabel: String,
    title: String?,
    onDismissClick: () -> Unit,
    onOpenRadioClick: () -> Unit,
    onSnoozeClick: () -> Unit

) {
    val isSystemDarkTheme = !isSystemInDarkTheme()

    // A true flag picks the light popup background; otherwise the column is black.
    val backgroundColor = if (isSystemDarkTheme) PopupLightBackground else Color.Black

    // The when is used as a value, so it has to cover every DismissOption case, and a new option
    // will not compile until it is mapped here.
    val dismissTextRes = when (dismissType) {
        DismissOption.CLOSE -> R.string.stop
        DismissOption.CLOSE_SNOW_ALARM -> R.string.close_snow_alarm
        DismissOption.OK -> R.string.ok
    }

    // Padding comes before background in the modifier chain, so any vertical padding lies outside
    // the coloured area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = if (showTopSpacing) 0.dp else 20.dp
            )
            .background(backgroundColor),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one below the snooze hint both have weight 1f, so they split the
        // leftover height equally, keeping the title-to-snooze block off the top and pushing the
        // radio and dismiss buttons down.
        Spacer(modifier = Modifier.weight(1f))
        // A null title falls back to the tab_alarmclock string.
        Text(
            text = title ?: stringResource(R.string.tab_alarmclock),
            modifier = Modifier,
            color = Color.White,
            fontSize = 28.sp
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The clock gets the same theme flag as the background, so it can choose colours to match.
        AlarmClock(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(0.8f),
            timeLabel = timeLabel,
            style = AlarmClockStyle.Popup,
            isSystemDarkTheme = isSystemDarkTheme
        )
        Spacer(modifier = Modifier.height(40.dp))
        AnimatedVisibility(visible = showSnoozeButton) {
            Button(
                onClick = onSnoozeClick,
                shape = RoundedCornerShape(20.dp),
                content = AlarmPopupComposables.snoozeButtonContent as @Composable RowScope.() -> Unit
            )
        }
        // The hint uses the same showSnoozeButton flag as the button above, so both appear and
        // disappear together.
        AnimatedVisibility(
            visible = showSnoozeButton,
            content = AlarmPopupComposables.snoozeHintContent as @Composable AnimatedVisibilityScope.() -> Unit
        )
        Spacer(modifier = Modifier.weight(1f))
        AnimatedVisibility(visible = showOpenRadioButton) {
            OutlinedButton(
                onClick = onOpenRadioClick,
                shape = RoundedCornerShape(20.dp),
                border = BorderStroke(1.dp, Color.White),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = Color.White,
                    disabledContentColor = ButtonDisabledColor
                ),
                content = AlarmPopupComposables.openRadioButtonContent as @Composable RowScope.() -> Unit
            )
        }
        Spacer(modifier = Modifier.height(50.dp))
        // No flag guards this button, so the popup always offers a way to dismiss the alarm.
        OutlinedButton(
            onClick = {
                onDismissClick()
            },
            shape = RoundedCornerShape(20.dp),
            border = BorderStroke(1.dp, Color.White),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = Color.Transparent,
                contentColor = Color.White,
                disabledContentColor = ButtonDisabledColor
            )
        ) {
            // The label is the resource chosen from dismissType above, for example R.string.ok for
            // DismissOption.OK.
            Text(
                text = stringResource(dismissTextRes),
                modifier = Modifier,
                fontSize = 16.sp,
            )
        }
        // A fixed 30dp gap keeps the dismiss button clear of the column's bottom edge.
        Spacer(modifier = Modifier.height(30.dp))
    }
}
