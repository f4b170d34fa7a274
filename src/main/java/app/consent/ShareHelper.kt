/*
 * Launches system choosers to open a link, share a plain-text link, or share a message about the
 * current channel built from its metadata state. openLink and shareLink catch any exception from
 * startActivity and log a warning. shareChannel does not catch, and does nothing when the channel
 * has no share key resource.
 */
package app.consent

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import app.player.MetadataState
import com.innomos.android.ams.R

import java.text.DateFormat
import java.util.Date

object ShareHelper {

    private val TAG = ShareHelper::class.java.simpleName

    fun openLink(context: Context, link: String) {
        val uri = Uri.parse(link)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            // Wrapping the intent in a chooser makes the user pick the handling app every time.
            context.startActivity(Intent.createChooser(intent, null))
        }
        catch (e: Exception) {
            Log.w(TAG, "openLink:  link[" + link + "]", e)
        }
    }

    fun shareLink(context: Context, link: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, link)
        try {
            context.startActivity(Intent.createChooser(intent, null))
        }
        catch (e: Exception) {
            Log.w(TAG, "shareLink:  link[" + link + "]", e)
        }
    }

    @JvmName("shareChannelOf")
    fun shareChannel(context: Context, metadataState: MetadataState) = context.shareChannel(metadataState)

    fun Context.shareChannel(metadataState: MetadataState) {
        val channelShareKeyRes = metadataState.channel?.shareKey
        // A share key of null or 0 means there is no string resource to use, so nothing is shared.
        if (channelShareKeyRes != null && channelShareKeyRes != 0) {
            val channelShareKey = getString(channelShareKeyRes)
            val shareUrlPrefix = getString(R.string.mobile_site)
            val appTitle = getString(R.string.app_name)
            // The channel is non-null here through the smart cast from the check above.
            val channelTitle = metadataState.channel.title
            val channelId = metadataState.channel.mediaId
            val artistName = metadataState.metadata.artist
            val songTitle = metadataState.metadata.track
            // Formats the current time in the default locale's short time style.
            val now = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date())
            val shareUrl = Uri.parse("https://$shareUrlPrefix/share/$channelShareKey")
            // The arguments go in the order app title, channel title, song, artist, time, URL, and
            // share_channel_template's positional placeholders must follow that order.
            val shareBody = getString(R.string.share_channel_template, appTitle, channelTitle, songTitle, artistName, now, shareUrl)
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shareBody)
                type = "text/plain"
                // This is started from the Context receiver inside apply. Unlike openLink and
                // shareLink, any failure here propagates to the caller.
                startActivity(Intent.createChooser(this, null))
            }
        }
    }

}
