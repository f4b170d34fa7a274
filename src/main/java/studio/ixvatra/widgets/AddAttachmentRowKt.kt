/*
 * Renders a 50 dp tall Compose row with an optional image-attach button and a voice-message
 * control that switches with the caller's RecordingState. The composable owns no recording or
 * playback data. Every change goes out through the callbacks and comes back as a new audioState,
 * which picks the branch to draw. In the Recorded state it shows play/pause, a read-only progress
 * slider, the replayed time and a delete icon. In every other state it shows a press-and-hold
 * record button that shows either the recording duration or a hint tooltip; the only state kept
 * locally is the tooltip state and the pending start job.
 */
package studio.ixvatra.widgets

import android.view.MotionEvent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Photo
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltipBox
import androidx.compose.material3.PlainTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.innomos.android.ams.R
import de.telbevex.android.app2.view.studio_ixvatra.RecordingState
import icons.RecordingIndicator
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import theme.AccentColor
import theme.DeleteIconColor
import theme.PlaybackProgressColor
import androidx.compose.ui.graphics.c
import androidx.compose.ui.graphics.h
import i0.c
import kotlinx.coroutines.S0
import r0.g
import r0.l

/**
 * A 2.dp value passed as the elevation of each Surface in this row, not as a border width; the
 * borders themselves are drawn at 1.dp.
 */
private val borderWidth = 2.dp

/**
 * Draws the row from showAttachmentButton, isEnabled and audioState and never changes audioState
 * itself, so a press only has a visible effect once the caller handles a callback and recomposes
 * with a new state. isEnabled gates every clickable part and also makes the touch filter pass
 * events through untouched. The tooltip state and its scope are remembered at this level, so they
 * persist no matter which audio branch is currently composed.
 */
@OptIn(
    ExperimentalMaterialApi::class,
    ExperimentalMaterial3Api::class,
    ExperimentalComposeUiApi::class
)
@Composable
fun AddAttachmentRow(
    showAttachmentButton: Boolean,
    isEnabled: Boolean,
    onImageAttach: () -> Unit,
    onStartAudioRecording: () -> Unit,
    onAudioRecordingClick: () -> Unit,
    onFinishAudioRecording: () -> Unit,
    onPlayStateChange: (Boolean) -> Unit,
    onRemoveAudioRecording: () -> Unit,
    audioState: RecordingState
) {

    // Shared between the touch handler, which calls show() on it, and the PlainTooltipBox that
    // displays it; remembering it keeps a single instance across recompositions.
    val tooltipState = remember { PlainTooltipState() }
    // show() on the tooltip state is a suspend call, so the touch handler launches it in this
    // scope, which is tied to the composition of the whole row, instead of calling it from the
    // event callback.
    val coroutineScope = rememberCoroutineScope()

    // Wrapper for the whole row
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .animateContentSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.c(),
    ) {
        // Paired with the 2 dp spacer at the end of the row, so the content is inset by the same
        // amount on both sides.
        Spacer(modifier = Modifier.width(2.dp))

        // Conditionally show a button for attaching images.
        if (showAttachmentButton) {
            // A fixed 50 by 40 dp button; when showAttachmentButton is false, both it and the 15
            // dp gap after it are left out, and the audio control starts right after the leading
            // spacer.
            Surface(
                modifier = Modifier
                    .height(40.dp)
                    .width(50.dp),
                enabled = isEnabled,
                onClick = onImageAttach,
                shape = RoundedCornerShape(15.dp),
                border = BorderStroke(
                    width = 1.dp,
                    color = Color.c()
                ),
                elevation = borderWidth,
            ) {
                Icon(
                    imageVector = Icons.Outlined.Photo,
                    contentDescription = null,
                    tint = MaterialTheme.colors.onSurface
                )
            }

            Spacer(modifier = Modifier.width(15.dp))
        }

        // Button for audio recordings
        when (audioState) {
            // This is the button that is shown when the recording is stopped and the user has
            // a recording available to listen to it or remove it.
            is RecordingState.Recorded -> {

                // weight(1f) lets the playback surface take all width left after the spacers and
                // the optional attach button; a click on an empty part of it goes to
                // onAudioRecordingClick, while the play and delete icons handle their own clicks.
                Surface(
                    modifier = Modifier
                        .height(40.dp)
                        .weight(1f),
                    enabled = isEnabled,
                    onClick = onAudioRecordingClick,
                    shape = RoundedCornerShape(15.dp),
                    color = Color.h(),
                    elevation = borderWidth
                ) {
                    // Children are packed from the start; the slider's weight absorbs whatever
                    // width the fixed-size icons, spacers and duration text leave.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Button for playing the audio recording.
                        PlayPauseButton(
                            isPlaying = audioState.isPlaying,
                            isEnabled = isEnabled,
                            onPlayStateChanged = onPlayStateChange,
                        )

                        Spacer(modifier = Modifier.width(5.dp))

                        // Replay slider
                        val progress = if (audioState.durationMillis == 0) 0f else
                            audioState.replayedMillis.toFloat() /
                                audioState.durationMillis
                        // The fraction is replayed over duration, e.g. 1500 of 6000 ms gives 0.25;
                        // a zero duration yields 0 instead of dividing by zero, and min caps an
                        // overshoot such as 6200 of 6000 ms (about 1.03) at 1.0 so the value stays
                        // inside valueRange. onValueChange ignores input, so dragging does not
                        // seek; the slider only mirrors the replayedMillis passed in.
                        Slider(
                            modifier = Modifier.weight(1f),
                            value = min(progress, 1.0f),
                            onValueChange = {},
                            valueRange = 0f..1f,
                            steps = 0,
                            colors = SliderDefaults.colors(
                                thumbColor = PlaybackProgressColor,
                                activeTrackColor = PlaybackProgressColor,
                                inactiveTickColor = PlaybackProgressColor
                            )
                        )

                        Spacer(modifier = Modifier.width(5.dp))

                        // Show replayed duration
                        RecordingDuration(audioState.replayedMillis)

                        Spacer(modifier = Modifier.width(8.dp))

                        // Show remove recording button
                        Icon(
                            imageVector = Icons.Filled.Delete,
                            contentDescription = "Delete audio",
                            modifier = Modifier
                                .size(30.dp)
                                .clip(RoundedCornerShape(15.dp))
                                .clickable(
                                    enabled = isEnabled,
                                    onClick = { onRemoveAudioRecording() }
                                ),
                            tint = DeleteIconColor
                        )

                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }
            }

            // Record button: shows the recording indicator while recording, otherwise a hint
            // tooltip.
            else -> {
                // Remembered only while this non-Recorded branch is in composition; when
                // audioState becomes Recorded the branch leaves composition and this scope,
                // together with any start job still running in it, is cancelled.
                val longPressScope = rememberCoroutineScope()

                // Job for detecting only a long tap on the audio recording button.
                var longPressJob by remember { mutableStateOf<Job?>(null) }

                // Touches reach the pointerInteropFilter as raw MotionEvents, and the Surface gets
                // the same 1 dp border, corner shape and elevation as the attach button.
                Surface(
                    modifier = Modifier
                        .height(40.dp)
                        .animateContentSize()
                        // Start recording on touch down, finish it on release or cancel.
                        .pointerInteropFilter {
                            // When disabled every event returns false, so nothing is consumed, no
                            // job is launched and onFinishAudioRecording is never called.
                            if (isEnabled) {
                                // Only down, up and cancel are handled; moves and all other
                                // actions return false and are not consumed.
                                when (it.action) {
                                    // Each down launches a fresh job in longPressScope whose body
                                    // is the block DelayedInvokeCoroutine builds from
                                    // onStartAudioRecording; an earlier job is not cancelled here,
                                    // only its reference in longPressJob is replaced.
                                    MotionEvent.ACTION_DOWN -> {
                                        // The recording start runs in its own job so that a
                                        // release or cancel can stop it; the job reference is kept
                                        // in remembered state that is reassigned on every touch down.
                                        longPressJob = longPressScope.launch(block = DelayedInvokeCoroutine(onStartAudioRecording))

                                        // Consume the event
                                        true
                                    }

                                    // Up and cancel share one path, so a gesture taken over by a
                                    // parent ends the same way as lifting the finger.
                                    MotionEvent.ACTION_UP,
                                    MotionEvent.ACTION_CANCEL -> {
                                        // With no job recorded (no down seen since this branch
                                        // entered composition) the cancel and tooltip steps are
                                        // skipped, yet onFinishAudioRecording below still runs.
                                        // The reference is not cleared afterwards, so a later
                                        // release without a new down acts on the old job.
                                        longPressJob?.let { job ->
                                            job.cancel()
                                            // After the cancel, the tooltip is requested only when
                                            // S0 on that job returns false; the request is
                                            // launched in the row-wide coroutineScope, not in
                                            // longPressScope.
                                            if (!job.S0()) {
                                                coroutineScope.launch {
                                                    // Targets the same tooltipState that the
                                                    // PlainTooltipBox in the idle branch reads, so it
                                                    // has an anchor on screen only while audioState is
                                                    // not Recording.
                                                    tooltipState.show()
                                                }
                                            }
                                        }
                                        // When lifting the finger, the recording shall be stopped.
                                        onFinishAudioRecording()

                                        // Consume the event
                                        true
                                    }

                                    else -> false
                                }
                            } else {
                                // Returning false lets the event continue to other handlers
                                // instead of being consumed.
                                false
                            }
                        },
                    enabled = isEnabled,
                    // Touch handling is done by the pointer filter.
                    onClick = {},
                    shape = RoundedCornerShape(15.dp),
                    border = BorderStroke(
                        width = 1.dp,
                        color = Color.c()
                    ),
                    elevation = borderWidth
                ) {
                    // Together with animateContentSize on the Surface, this animates the size
                    // change when the content switches between the recording details and the info
                    // icon.
                    Row(
                        modifier = Modifier.animateContentSize(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.c()
                    ) {
                        // Within the non-Recorded branch, Recording shows the indicator, label and
                        // elapsed duration; any other state falls through to the tooltip hint.
                        if (audioState is RecordingState.Recording) {
                            Icon(
                                imageVector = Icons.Filled.RecordingIndicator,
                                contentDescription = null,
                                modifier = Modifier
                                    .height(40.dp)
                                    .width(50.dp)
                                    .padding(5.dp),
                                tint = MaterialTheme.colors.l()
                            )

                            Text(
                                text = stringResource(id = R.string.recording),
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.g()
                            )

                            // The weighted spacer pushes the duration toward the end of the
                            // surface, followed by a fixed 44 dp gap.
                            Spacer(modifier = Modifier.weight(1f))

                            // Unlike the Recorded branch, which shows replayedMillis, this shows
                            // the state's durationMillis.
                            RecordingDuration(audioState.durationMillis)

                            Spacer(modifier = Modifier.width(44.dp))
                        } else {
                            // Tooltip telling the user to hold down the button to record a
                            // voice message.
                            PlainTooltipBox(
                                modifier = Modifier
                                    .padding(end = 20.dp, bottom = 10.dp),
                                tooltipState = tooltipState,
                                shape = RoundedCornerShape(8.dp),
                                containerColor = AccentColor,
                                contentColor = Color.h(),
                                tooltip = {
                                    Text(
                                        modifier = Modifier.padding(5.dp),
                                        text = stringResource(id = R.string.hold_to_record),
                                        fontFamily = FontFamily.SansSerif,
                                        fontWeight = FontWeight.Medium,
                                    )
                                },
                                content = {
                                    Icon(
                                        imageVector = Icons.Outlined.Info,
                                        contentDescription = "Info",
                                        tint = MaterialTheme.colors.onSurface
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }

        Spacer(modifier = Modifier.width(2.dp))
    }
}

/**
 * Draws the play/pause icon from an animated vector whose end frame is used while isPlaying is
 * true, so the painter animates when the flag flips. A click reports the opposite of the current
 * isPlaying through onPlayStateChanged and changes nothing itself; the icon only moves once the
 * caller recomposes with the new value. The image is tinted with AccentColor and takes the current
 * LocalContentAlpha.
 */
@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
private fun PlayPauseButton(
    isPlaying: Boolean,
    isEnabled: Boolean,
    onPlayStateChanged: (Boolean) -> Unit,
) {
    val icon = AnimatedImageVector.animatedVectorResource(
        id = R.drawable.animate_play_to_pause
    )

    Image(
        // Use animated vector resource to have the icon change when playback starts or stops
        painter = rememberAnimatedVectorPainter(
            animatedImageVector = icon,
            atEnd = isPlaying
        ),
        contentDescription = "Play/Pause recorded audio",
        modifier = Modifier
            .size(38.dp)
            .clip(RoundedCornerShape(15.dp))
            .clickable(
                enabled = isEnabled,
                onClick = { onPlayStateChanged(!isPlaying) }
            ),
        alpha = LocalContentAlpha.current,
        colorFilter = ColorFilter.tint(AccentColor)
    )
}

/**
 * Formats milliseconds as minutes and seconds using integer division, so partial seconds are
 * dropped: 125000 ms gives 125 s and the text "2:05 Sec.", while 999 ms shows "0:00 Sec.". Seconds
 * are zero-padded to two digits; minutes are neither padded nor wrapped into hours, so 3723000 ms
 * reads "62:03 Sec.".
 */
@Composable
private fun RecordingDuration(durationMillis: Int) {

    val durationInSeconds = durationMillis / 1000

    Text(
        text = String.format("%d:%02d Sec.", durationInSeconds / 60, durationInSeconds % 60),
        style = MaterialTheme.typography.g(),
    )
}
