package media.channel

import android.content.Context
import android.content.Intent
import util.SingletonHolder

/** The recently played channel ids, newest first. */
data class ChannelSelection(val channelIds: List<String>)

/**
 * Keeps the recently played channels and the playing flag across starts (preferences), and tells
 * the app when the recent list changes (RECENT_CHANNELS_CHANGED_ACTION).
 */
class ChannelStore private constructor(context: Context) {
    /**
     * The application context keeps this singleton from holding an Activity.
     */
    private val context = context.applicationContext
    private val prefs = context.getSharedPreferences("channel_store", Context.MODE_PRIVATE)

    val recentChannels: ChannelSelection
        get() = ChannelSelection(prefs.getString("recent_channels", "")!!.split(',').filter { it.isNotEmpty() })

    /** The channel played last, or the main channel when none was played or it is gone. */
    val lastChannel: Channel
        get() {
            val channels = ChannelList.getInstance(context)
            // The first recent id still in the channel list wins; ids of removed channels are
            // skipped.
            return recentChannels.channelIds.firstNotNullOfOrNull { id -> channels.channels.find { it.mediaId == id } }
                ?: channels.mainChannel
        }

    val isPlaying: Boolean get() = prefs.getBoolean("is_playing", false)

    /** Moves [channelId] to the front of the recent list, which keeps the newest MAX_CHANNELS. */
    fun addRecentChannel(channelId: String) {
        // Example: recent [b, a, c] and adding a gives [a, b, c]. Duplicates go, and the list is
        // cut to MAX_CHANNELS.
        val ids = (listOf(channelId) + recentChannels.channelIds.filter { it != channelId }).take(ChannelList.MAX_CHANNELS)
        prefs.edit().putString("recent_channels", ids.joinToString(",")).apply()
        // setPackage keeps the broadcast inside this app.
        context.sendBroadcast(Intent("RECENT_CHANNELS_CHANGED_ACTION").setPackage(context.packageName))
    }

    fun setPlaying(playing: Boolean) {
        prefs.edit().putBoolean("is_playing", playing).apply()
    }

    companion object : SingletonHolder<ChannelStore, Context>(::ChannelStore)
}
