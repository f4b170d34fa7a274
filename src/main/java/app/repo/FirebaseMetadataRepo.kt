/*
 * Streams the latest song metadata for a list of channels from the Firebase Realtime Database.
 * Each channel's string-resource key selects a child under "songs", queried for its newest entry
 * by startTime. One shared listener turns every update into a MetadataData that pairs the
 * channel's mediaId with a TrackMetadata. The listeners stay attached while the flow is collected
 * and are removed when collection ends.
 */
package app.repo

import android.content.Context
import android.util.Log
import app.metadata.TrackMetadata
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import media.channel.Channel

class FirebaseMetadataRepo(private val context: Context) {

	private val TAG = FirebaseMetadataRepo::class.java.simpleName

	private fun buildChannelQuery(channel: Channel): Query {
		val firebaseKey = context.getString(channel.firebaseKey)
		return Firebase.database.getReference("songs")
			.child(firebaseKey)
			.orderByChild("startTime")
			.limitToLast(1)
	}

	@ExperimentalCoroutinesApi
	fun getMetadataFlow(channelList: List<Channel>): Flow<MetadataData> = callbackFlow {
		// Maps each Firebase key back to its mediaId; if two channels share a key, the later one
		// wins.
		val idToChannelMapping: MutableMap<String, String> = channelList.map {
			context.getString(it.firebaseKey) to it.mediaId
		}.toMap(mutableMapOf())

		val listener = object : ValueEventListener {

			override fun onDataChange(dataSnapshot: DataSnapshot) {
				// The snapshot key is the query's last path segment, the same Firebase key used in
				// the mapping.
				val compositeKey = dataSnapshot.key as String
				// With no child entries the value is null and the channel is skipped.
				val value = dataSnapshot.value as? HashMap<*, *> ?: return

				// only the latest entry of the query is used
				val metaData = (value.values.first() as HashMap<String, String>).let {
					// Missing artist or name fields become empty strings.
					val artist: String = it["artist"] ?: ""
					val title: String = it["name"] ?: ""

					TrackMetadata(artist = artist, title = title)
				}

				val mediaId = idToChannelMapping[compositeKey]!!
				Log.d(TAG, "getMetadataFlow: $compositeKey: value is: $metaData")

				// trySend never suspends inside the callback; a value that cannot be delivered is
				// dropped.
				trySend(MetadataData(mediaId = mediaId, metadata = metaData))
			}

			override fun onCancelled(error: DatabaseError) {
				Log.w(TAG, "getMetadataFlow: Failed to read value.", error.toException())
			}
		}

		val queryList: MutableList<Query> = mutableListOf()
		for (channel in channelList) queryList.add(buildChannelQuery(channel))
		for (query in queryList) query.addValueEventListener(listener)

		awaitClose {
			for (query in queryList) query.removeEventListener(listener)
		}
	}

	data class MetadataData(val mediaId: String, val metadata: TrackMetadata)
}
