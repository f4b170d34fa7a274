/*
 * Describes one radio channel: its media id, title and icon string, plus Android drawable and
 * string resource ids for icons, share and playlist keys, an optional jingle and two stream URLs.
 * The current track's metadata lives in a mutable field, which updateMetadata replaces with text
 * stripped of backslashes. toMediaItem picks the stream for a chosen quality and builds a playable
 * browser item. It decodes the rectangular icon once per media id into a map that the caller owns
 * and reuses across calls. A top-level function of the same name builds a channel from differently
 * named arguments, leaving jingle and overlay at their defaults.
 */
package media.channel

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.consent.BitmapConverter
import app.metadata.TrackMetadata
import app.player.MetadataFormatter
import com.innomos.android.ams.R
import app.repo.StreamQuality
import util.UriCreator
import java.io.Serializable

data class Channel(
    val mediaId: String,
    val title: String,
    val icon: String,
    @DrawableRes val channelIcon: Int,
    @DrawableRes val rectIcon: Int,
    @DrawableRes val channelIconOverlay: Int = R.drawable.layer_activated_button_channel,
    @StringRes val firebaseKey: Int,
    @StringRes val shareKey: Int,
    @StringRes val playlistKey: Int,
    @StringRes val jingleUrl: Int = 0,
    @StringRes val streamHqUrl: Int,
    @StringRes val streamLqUrl: Int
) : Serializable {
    private val tag = Channel::class.java.simpleName

    // The names other parts of the app use for these members.
    val id: String get() = mediaId
    val name: String get() = title
    val shareNameRes: Int get() = shareKey
    val imageRes: Int get() = channelIcon
    val activeImageRes: Int get() = channelIconOverlay
    val hasIntro: Boolean get() = hasJingle()
    fun introUri(context: Context): Uri = getJingleUri(context)
    fun artworkUri(context: Context): String = getRectIconUrl(context)

    /**
     * Declared in the body, so equals, hashCode and copy ignore it; a copied channel starts again
     * with empty artist and track and the icon as cover.
     */
    var metadata = TrackMetadata(artist = "", track = "", cover = icon)

    fun removeBackslashes(text: String?): String? {
        return text?.replace("\\", "")
    }

    fun updateMetadata(newMetadata: TrackMetadata) {
        // Only these four text fields are cleaned; every other field, such as cover, is kept from
        // newMetadata. For example an artist of AC\/DC becomes AC/DC, and a null field stays null.
        metadata = newMetadata.copy(
            artist = removeBackslashes(newMetadata.artist),
            track = removeBackslashes(newMetadata.track),
            genre = removeBackslashes(newMetadata.genre),
            collection = removeBackslashes(newMetadata.collection),
        )
    }

    fun hasJingle(): Boolean {
        // Zero, the default, means no jingle; any positive resource id counts as one.
        return jingleUrl > 0
    }

    fun isPlayable(context: Context): Boolean {
        // All four checks must pass: both stream strings and the firebase string must be
        // non-blank, and icon must not be empty.
        return (context.getString(streamHqUrl).isNotBlank()
            && context.getString(streamLqUrl).isNotBlank()
            && context.getString(firebaseKey).isNotBlank()
            && !TextUtils.isEmpty(icon))
    }

    fun getJingleUri(context: Context): Uri = Uri.parse(context.getString(jingleUrl))

    fun getRectIconUrl(context: Context): String {
        return UriCreator.fromDrawable(context, rectIcon).toString()
    }

    fun toMediaItem(
        context: Context,
        streamQuality: StreamQuality,
        cachedIcons: HashMap<String, Bitmap>,
        showSubtitle: Boolean = false,
    ): MediaBrowserCompat.MediaItem {
        // HIGH selects the HQ string resource and LOW the LQ one; the chosen id is resolved to the
        // media URI below.
        val defaultStreamUrl = when (streamQuality) {
            StreamQuality.HIGH -> streamHqUrl
            StreamQuality.LOW -> streamLqUrl
        }

        // Without showSubtitle the subtitle is an empty string rather than the formatted artist
        // and track.
        val description = if (showSubtitle) MetadataFormatter.format(metadata.artist, metadata.track) else ""

        // On a cache miss the rect drawable is converted to a bitmap and stored under mediaId, so
        // later calls for the same channel reuse it; the !! throws if the drawable cannot be
        // loaded.
        val bitmap = cachedIcons[mediaId]
            ?: BitmapConverter.toBitmap(ContextCompat.getDrawable(context, rectIcon)!!)
        cachedIcons[mediaId] = bitmap

        val mediaDescription = MediaDescriptionCompat.Builder()
            .setMediaId(mediaId)
            .setTitle(title)
            .setSubtitle(description)
            .setIconBitmap(bitmap)
            .setMediaUri(Uri.parse(context.getString(defaultStreamUrl)))
            .setExtras(Bundle().apply { putInt("android.media.browse.CONTENT_STYLE_SINGLE_ITEM_HINT", 1) })
            .build()

        // The item is flagged as playable only, not browsable.
        return MediaBrowserCompat.MediaItem(mediaDescription, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
    }
}

/** A channel as the channel list's preview describes it. */
fun Channel(
    mediaId: String,
    title: String,
    icon: String,
    @DrawableRes channelIcon: Int,
    @DrawableRes rectIcon: Int,
    @StringRes firebaseRes: Int,
    @StringRes stationNameRes: Int,
    @StringRes channelNameRes: Int,
    @StringRes hqStreamRes: Int,
    @StringRes lqStreamRes: Int,
) = Channel(mediaId = mediaId, title = title, icon = icon, channelIcon = channelIcon, rectIcon = rectIcon,
    firebaseKey = firebaseRes, shareKey = stationNameRes, playlistKey = channelNameRes,
    streamHqUrl = hqStreamRes, streamLqUrl = lqStreamRes)
