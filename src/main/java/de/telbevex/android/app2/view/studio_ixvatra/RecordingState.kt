/*
 * Describes the audio recorder as idle, recording, or recorded with a file and playback progress.
 * All durations are in milliseconds.
 */
package de.telbevex.android.app2.view.studio_ixvatra

import java.io.File

sealed interface RecordingState {
    object IdleRecording : RecordingState

    data class Recording(
        val durationMillis: Int = 120000 // 120 seconds
    ) : RecordingState

    data class Recorded(
        val audioFile: File,
        val isPlaying: Boolean = false,
        val durationMillis: Int = 0,
        val replayedMillis: Int = 0
    ) : RecordingState
}
