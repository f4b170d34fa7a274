package app.audio

import android.content.Context
import android.media.AudioManager
import android.media.MediaActionSound
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.util.Log
import java.io.File
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A class that allows audio recording.
 *
 * Use [startRecording] to begin recording and [stopRecording] to
 * finish and return a [File] containing the recorded audio.
 */
class AudioRecorder(
  val context: Context,
  val refreshRecordingTime: (Long) -> Unit
) {
  private val tag = AudioRecorder::class.java.simpleName

  companion object {
    /**
     * Returns the duration in milliseconds, or 0 when the file has no duration metadata.
     */
    suspend fun getFileDuration(context: Context, file: File): Int {
      return withContext(Dispatchers.IO) {
        MediaMetadataRetriever().apply {
          setDataSource(context, Uri.fromFile(file))
        }.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
      }
    }
  }

  private var audioManager =
    context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

  private var recorder: MediaRecorder? = null
  private var timer: Timer? = null

  private fun createRecorder(): MediaRecorder {
    // The MediaRecorder(Context) constructor only exists from API 31; older releases need the
    // deprecated no-argument one.
    return if (Build.VERSION.SDK_INT >= 31) {
      @Suppress("NewApi")
      MediaRecorder(context)
    } else {
      @Suppress("Deprecation")
      MediaRecorder()
    }
  }

  // Audio focus changes are ignored
  private val focusListener = AudioManager.OnAudioFocusChangeListener { }

  /**
   * Created once per instance, so every recording writes to this same file.
   */
  private val outputFile: File = MessageFileStore.createAudioFile(context)

  fun startRecording() {
    // Sound to indicate start of recording
    MediaActionSound().play(MediaActionSound.START_VIDEO_RECORDING)

    // The system time when the recording was started
    val recordingStartedMillis = System.currentTimeMillis()

    // Request audio focus for recording
    @Suppress("DEPRECATION")
    audioManager?.requestAudioFocus(
      focusListener,
      AudioManager.STREAM_VOICE_CALL,
      AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
    )

    // MediaRecorder needs the audio source, then the output format, before the output file and
    // encoder are set.
    recorder = createRecorder().apply {
      setAudioSource(MediaRecorder.AudioSource.MIC)
      setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
      setOutputFile(outputFile.toString())
      setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

      @Suppress("TooGenericExceptionCaught")
      try {
        prepare()
      } catch (e: IOException) {
        Log.e(tag, "prepare() failed")
      }

      start()
    }

    // Cancels any earlier timer so a repeated start never leaves two timers ticking.
    timer?.cancel()
    // Ticks immediately and then every 1000 ms with the elapsed time, e.g. 3000 after three
    // seconds.
    timer = Timer(false)
      .also { timer ->
        timer.schedule(RecordingTimerTask(recordingStartedMillis, this), 0, 1000)
      }
  }

  class RecorderStateException : IllegalStateException()

  /**
   * The timer stops first, so no time update arrives after stopping. If stop fails, the file is
   * deleted and RecorderStateException is thrown. The recorder is released either way.
   */
  fun stopRecording(): File {
    timer?.cancel()
    timer = null

    @Suppress("SwallowedException", "TooGenericExceptionCaught")
    try {
      recorder?.stop()
    } catch (e: RuntimeException) {
      // Because we do not have guarantees about the state of the recording,
      // delete the file to maintain invariant
      deleteOutputFile()
      throw RecorderStateException()
    } finally {
      // We release the resources as the object is no longer required once the audio
      // has been recorded.
      recorder?.release()
      // Cleared so a later stopRecording or releaseRecorder skips the recorder.
      recorder = null

      // Release audio focus
      audioManager?.abandonAudioFocus(focusListener)

      // Sound to indicate the end of recording
      MediaActionSound().play(MediaActionSound.STOP_VIDEO_RECORDING)
    }

    return outputFile
  }

  suspend fun getAudioFileDuration(): Int {
    return withContext(Dispatchers.IO) {
      getFileDuration(context, outputFile)
    }
  }

  fun releaseRecorder() {
    recorder?.release()
    recorder = null
    timer?.cancel()
    timer = null
  }

  fun deleteOutputFile(): Boolean {
    return outputFile.delete()
  }

  private class RecordingTimerTask(
    private val startTime: Long,
    private val audioRecorder: AudioRecorder
  ) : TimerTask() {
    override fun run() {
      // Runs on the timer thread, not the thread that started recording.
      audioRecorder.refreshRecordingTime(System.currentTimeMillis() - startTime)
    }
  }
}
