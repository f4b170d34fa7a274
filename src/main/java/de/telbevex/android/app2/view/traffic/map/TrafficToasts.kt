/*
 * Shows short toast-style messages over the traffic map. AutoHideToast turns its caller's visible
 * flag into a local flag that a coroutine clears after seven seconds or a tap clears sooner.
 * LocationTrafficToast picks the action for the current location permission state and wraps
 * TrafficToastWithButtons in an animation. TrafficToastWithButtons always gives a cancel button on
 * the left and the given action on the right, both drawn by ToastButton.
 */
package de.telbevex.android.app2.view.traffic.map

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.traffic.LocationPermissionState
import theme.ToastBackgroundColor
import com.innomos.android.ams.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AutoHideToast(messageText: String, visible: Boolean) {
    // This local flag, not the visible parameter, decides what is drawn, so the timer and a tap
    // can hide the toast while the caller still passes true.
    val autoHideVisible = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Keyed on visible, so every change first runs the old onDispose and then this block again. If
    // visible goes from true to false after 3 s, onDispose cancels the timer and hides the toast,
    // and the else branch keeps it hidden.
    DisposableEffect(visible) {
        var hideToastTimerJob: Job? = null
        if (visible) {
            // Show the toast and hide it again after seven seconds
            hideToastTimerJob = scope.launch {
                autoHideVisible.value = true
                delay(7000L)
                autoHideVisible.value = false
            }
        } else {
            autoHideVisible.value = false
        }
        // Also runs when the toast leaves composition, so no timer outlives it.
        onDispose {
            autoHideVisible.value = false
            hideToastTimerJob?.cancel()
        }
    }

    // The spacer and the surface are only emitted together while the flag is set, so a hidden
    // toast takes no height.
    if (autoHideVisible.value) {
        Spacer(Modifier.height(12.dp))
        // A tap only clears the flag. The timer keeps running and later sets false again, which
        // has no further effect.
        Surface(
            onClick = { autoHideVisible.value = false },
            shape = RoundedCornerShape(20.dp),
            color = ToastBackgroundColor,
            contentColor = Color.White,
        ) {
            Text(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 6.dp),
                text = messageText,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun LocationTrafficToast(
    locationToastState: LocationPermissionState,
    onGoToLocationSettings: () -> Unit
) {
    val context = LocalContext.current
    // Keyed on the state, so each new permission state starts visible again unless it is
    // NOT_NEEDED, even after an earlier dismissal.
    val locationToastVisible = remember(locationToastState) {
        mutableStateOf(locationToastState != LocationPermissionState.NOT_NEEDED)
    }

    AnimatedVisibility(
        visible = locationToastVisible.value,
    ) {

        // Both branches show the same message and differ only in the action button and its click
        // handler.
        if (locationToastState == LocationPermissionState.SYSTEM_PERM_NEEDED) {
            TrafficToastWithButtons(
                messageText = stringResource(R.string.activate_location_for_all_traffic),
                actionButtonText = stringResource(R.string.go_to_settings),
                actionButtonOnClick = onGoToLocationSettings,
                onDismissed = remember(locationToastVisible) {
                    ClearFlagCallbackA(locationToastVisible)
                },
            )
        } else {
            // Covers every state other than SYSTEM_PERM_NEEDED, including NOT_NEEDED while the
            // exit animation still runs.
            TrafficToastWithButtons(
                messageText = stringResource(R.string.activate_location_for_all_traffic),
                actionButtonText = stringResource(R.string.activate_location_tracking),
                actionButtonOnClick = EnableSettingAction(context),
                onDismissed = remember(locationToastVisible) {
                    ClearFlagCallbackC(locationToastVisible)
                },
            )
        }
    }
}

@Composable
fun TrafficToastWithButtons(
    messageText: String,
    actionButtonText: String,
    actionButtonOnClick: () -> Unit,
    onDismissed: () -> Unit,
) {
    // Only the top padding is non-zero, which keeps the same 12 dp gap above it as the auto-hide
    // toast.
    Surface(
        modifier = Modifier
            .padding(
                start = 0.dp,
                end = 0.dp,
                top = 12.dp,
                bottom = 0.dp,
            ),
        shape = RoundedCornerShape(20.dp),
        color = ToastBackgroundColor,
        contentColor = Color.White,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 6.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(Modifier.height(5.dp))

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = messageText,
                fontSize = 16.sp
            )

            Spacer(Modifier.height(3.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                // The cancel button always calls onDismissed, so the caller decides what dismissal
                // means.
                stringResource(R.string.cancel).uppercase().let { text ->
                    ToastButton(text, onDismissed)
                }

                // The weighted spacer after this one takes the rest of the width and pushes the
                // action button to the right edge. This fixed spacer still keeps a 10 dp gap when
                // the texts leave no width to spare.
                Spacer(Modifier.width(10.dp))

                Spacer(Modifier.weight(1f))

                ToastButton(actionButtonText, actionButtonOnClick)
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ToastButton(text: String, onClick: () -> Unit) {
    // Has a transparent background and yellow text, so only the label shows on the toast colour.
    // The whole padded area is clickable, and the label is upper-cased here for every caller.
    Surface(
        onClick = onClick,
        shape = MaterialTheme.shapes.small,
        color = Color.Transparent,
        contentColor = Color.Yellow,
        content = {
            Text(
                modifier = Modifier.padding(5.dp),
                text = text.uppercase(),
                textAlign = TextAlign.Center,
            )
        }
    )
}
