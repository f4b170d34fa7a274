/*
 * Stand-in for the microphone: Robolectric's MediaRecorder records nothing, so this shadow
 * (installed for every run in robolectric.properties) writes what a recording of the held time
 * would hold: an AAC (ADTS) stream of silent frames, 44.1 kHz mono, one frame per 1024 samples of
 * the time between start() and stop() on the (Robolectric) clock. It also tells the stand-in media
 * retriever the file's duration, so the app reads it back as from a real file.
 */
package standin

import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.SystemClock
import java.io.File
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource

@Implements(MediaRecorder::class)
class MicrophoneStandIn : ShadowMediaRecorder() {
    private var startedAt = 0L

    @Implementation
    override fun start() {
        super.start()
        // This is Robolectric's clock: the held time is what the test advances, not real time
        // passing.
        startedAt = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun stop() {
        super.stop()
        // No output file set: nothing is written and no duration is registered.
        val path = outputPath ?: return
        // Whole frames only, rounded down: 1000 ms gives 44100 / 1024 = 43 frames; under about 23
        // ms gives none and an empty file.
        val frames = ((SystemClock.uptimeMillis() - startedAt) * SAMPLE_RATE / 1000 / SAMPLES_PER_FRAME).toInt()
        File(path).outputStream().use { out -> repeat(frames) { out.write(ADTS_HEADER); out.write(SILENT_FRAME) } }
        // Duration of the frames written, not of the time held: 43 frames give 998 ms.
        val durationMillis = frames.toLong() * SAMPLES_PER_FRAME * 1000 / SAMPLE_RATE
        // Keyed by the file's URI, so a retriever pointed at that file reads this duration.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(File(path))),
            MediaMetadataRetriever.METADATA_KEY_DURATION,
            durationMillis.toString(),
        )
    }

    private companion object {
        /**
         * Long, so elapsed millis times the sample rate is computed without Int overflow.
         */
        const val SAMPLE_RATE = 44_100L
        const val SAMPLES_PER_FRAME = 1024L

        /** ADTS header: MPEG-4 AAC LC, 44.1 kHz, mono, no CRC, frame length 11 bytes. */
        val ADTS_HEADER = byteArrayOf(0xFF.toByte(), 0xF1.toByte(), 0x50, 0x40, 0x01, 0x7F, 0xFC.toByte())

        /** One raw AAC LC frame of silence (a single channel element with no spectral data). */
        val SILENT_FRAME = byteArrayOf(0x01, 0x40, 0x20, 0x07)
    }
}
