/*
 * Turns a stream of single-channel metadata updates into running snapshots of the latest track per
 * channel.
 */
package streaming

import android.content.Context
import app.metadata.TrackMetadata
import app.repo.FirebaseMetadataRepo
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.scan
import media.channel.Channel

/** What every channel plays now, by channel id, as the song database reports it. */
class VolumeObserver(context: Context) {
    private val repo = FirebaseMetadataRepo(context)

    data class Update(val metadataByChannel: Map<String, TrackMetadata>)

    /**
     * scan first emits the empty snapshot, then merges each update, so a newer entry for the same
     * mediaId replaces the older one.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeMetadata(channels: List<Channel>): Flow<Update> =
        repo.getMetadataFlow(channels).scan(Update(emptyMap())) { update, data ->
            Update(update.metadataByChannel + (data.mediaId to data.metadata))
        }
}
