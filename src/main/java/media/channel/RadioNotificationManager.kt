/*
 * Wraps ExoPlayer's PlayerNotificationManager to show playback as a notification. Title, text and
 * artwork come from the media session's metadata through a MediaControllerCompat. The constructor
 * builds and configures the manager once. setPlayer or showNotificationForPlayer attaches a
 * player, and hideNotification detaches it by passing null. Artwork is fetched asynchronously with
 * Glide and cached per URI in the adapter, so repeated refreshes for the same track reuse one
 * bitmap.
 */
package media.channel

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.innomos.android.ams.R
import de.telbevex.android.app2.view.main.MainActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RadioNotificationManager(
    private val context: Context,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: PlayerNotificationManager.NotificationListener
) {
    private val job = SupervisorJob()

    /**
     * Artwork loads are launched on Main and switch to IO for Glide. The SupervisorJob keeps one
     * failed load from cancelling later ones; a failed load leaves the notification without icon.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job + CoroutineExceptionHandler { _, e -> Log.w("RadioNotification", "artwork: $e") })

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val playerNotificationManager: PlayerNotificationManager

    init {
        val mediaController = MediaControllerCompat(context, sessionToken)
        // The fixed notification id and channel id come from the companion, and the name and
        // description resources label that notification channel.
        val builder = PlayerNotificationManager.Builder(context, RADIO_NOTIFICATION_ID, RADIO_CHANNEL_ID)
        builder.setMediaDescriptionAdapter(DescriptionAdapter(mediaController))
        builder.setNotificationListener(notificationListener)
        builder.setChannelNameResourceId(R.string.notification_channel_name)
        builder.setChannelDescriptionResourceId(R.string.notification_channel_description)

        playerNotificationManager = builder.build()

        playerNotificationManager.setMediaSessionToken(sessionToken)

        playerNotificationManager.setSmallIcon(R.drawable.radio_logo)
        // Turns off the next, previous and stop actions and turns on fast forward and rewind.
        // PRIORITY_MAX is the priority the notification is built with.
        playerNotificationManager.setUseNextAction(false)
        playerNotificationManager.setUsePreviousAction(false)
        playerNotificationManager.setUseFastForwardAction(true)
        playerNotificationManager.setUseRewindAction(true)
        playerNotificationManager.setUseStopAction(false)
        playerNotificationManager.setPriority(NotificationCompat.PRIORITY_MAX)
    }

    fun hideNotification() {
        playerNotificationManager.setPlayer(null)
    }

    fun invalidate(){
        playerNotificationManager.invalidate()
    }

    fun setPlayer(player: Player){
        playerNotificationManager.setPlayer(player)
    }

    fun showNotificationForPlayer(player: Player) = setPlayer(player)

    private inner class DescriptionAdapter(private val controller: MediaControllerCompat) :
        PlayerNotificationManager.MediaDescriptionAdapter {

        private var currentUri: Uri? = null
        private var largeIcon: Bitmap? = null

        override fun getCurrentContentTitle(player: Player): String {
            val metadata = controller.metadata
            // No title yet (the channel's intro): empty, not the text "null".
            return "${metadata.description.title ?: ""}"
        }

        // Tapping the notification starts MainActivity. Every call uses request code 0 with the
        // same intent and FLAG_IMMUTABLE, so repeated calls describe the same PendingIntent.
        override fun createCurrentContentIntent(player: Player): PendingIntent? {
            return PendingIntent.getActivity(
                context, 0,
                Intent(context, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE

            )
        }

        // A null subtitle becomes an empty string, as the title does.
        override fun getCurrentContentText(player: Player): String? {
            return "${controller.metadata.description.subtitle ?: ""}"
        }

        // Returns the cached bitmap only when the metadata's iconUri equals the last one and a
        // bitmap has already loaded. Otherwise it resets the cache, starts a load and returns
        // null, and the library receives the bitmap later through callback. A null iconUri yields
        // no bitmap and no callback.
        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? {
            val uri = controller.metadata.description.iconUri
            if (currentUri == uri && largeIcon != null){
                return largeIcon
            }
            currentUri = uri
            largeIcon = null

            scope.launch {

                val bitmap = uri?.let{ resolveUriAsBitmap(it) }
                // Drops the result if a newer call changed currentUri while this load ran, so a
                // slow load for an earlier track cannot overwrite newer artwork.
                if (currentUri != uri) return@launch
                largeIcon = bitmap
                largeIcon?.let { callback.onBitmap(it) }

            }

            return null
        }

        // Blocks on Glide's future inside the IO dispatcher, asking for a 144 by 144 bitmap with
        // the shared requestOptions. A failed load throws out of get and reaches the scope's
        // exception handler.
        private suspend fun resolveUriAsBitmap(uri: Uri): Bitmap?{
            return withContext(Dispatchers.IO){
                Glide.with(context)
                    .applyDefaultRequestOptions(requestOptions)
                    .asBitmap().load(uri).submit(144, 144).get()
            }
        }
    }

    companion object {
        private const val RADIO_NOTIFICATION_ID = 4343
        private const val RADIO_CHANNEL_ID = "radio_player"
    }

}
