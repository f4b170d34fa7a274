package app.audio

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.Timer
import java.util.TimerTask
import t8.*
import t8.a3_2
import t8.f2_2
import t8.z_2
import v8.e_2
import t8.D
import t8.F
import t8.S
import t8.Y
import t8.a
import t8.c
import t8.e0
import t8.f
import t8.j
import t8.l
import t8.t

class AlarmPlayer(
  private val context: Context,
  val onPositionChanged: ((Long) -> Unit)? = null,
  val onPlayingChanged: ((Boolean) -> Unit)? = null
) {
  // One player is used for all files (different files are loaded as required).
  private var player: z_2 = z_2.b_2(context).f()
  /**
   * This must be constructed on a thread with a Looper, or the !! throws.
   */
  private val handler: Handler = Handler(Looper.myLooper()!!)
  private var progressTimer: Timer? = null
  private val audioAttributes = e_2.e_3()
    .c(2) // content type: music
    .f(1) // usage: media
    .a()
  private val playerListener = object : a3_2.d_2 {
    override fun p0(isPlaying: Boolean) {
      onPlayingChanged?.invoke(isPlaying)
    }
  }

  init {
    player.Y(audioAttributes, true)
    player.e0(playerListener)
  }

  /**
   * Release resources used by the player.
   * The player can no longer be used once this method is called.
   */
  fun release() {
    player.S(playerListener)
    player.a()
    progressTimer?.cancel()
    progressTimer = null
  }

  private class ProgressNotifier(
    private val owner: AlarmPlayer
  ) : Runnable {
    override fun run() {
      owner.onPositionChanged?.invoke(owner.player.c())
    }
  }

  /** Load the audio at the given URI into the player */
  fun playUri(uri: Uri, loop: Boolean) {
    // repeat mode: 1 repeats the item, 0 is off
    player.t(if (loop) 1 else 0)
    player.F(f2_2.fromUri(uri))
    player.l()
  }

  /**
   * Files always play once, without looping.
   */
  fun playFile(audioFile: File) {
    val uri = Uri.fromFile(audioFile)
    playUri(uri, loop = false)
  }

  fun pause() {
    player.f()
    progressTimer?.cancel()
  }

  fun stop() {
    player.stop()
    progressTimer?.cancel()
  }

  fun play() {
    player.D(0)
    player.j()
    progressTimer?.cancel()
    // Cancels any running timer first, so only one progress timer ever runs.
    progressTimer = Timer(false)
      .also {
        it.schedule(
          object : TimerTask() {
            override fun run() {
              // Posting moves each position update from the timer thread onto the constructing
              // thread's Looper, about every 100 ms.
              handler.post(ProgressNotifier(this@AlarmPlayer))
            }
          },
          0,
          100 // ms
        )
      }
  }
}
