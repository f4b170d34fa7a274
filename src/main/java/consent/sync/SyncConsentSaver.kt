/*
 * Posts a consent record to the server and reports the outcome through the callbacks.
 */
package consent.sync

import com.usercentrics.sdk.v2.consent.data.SaveConsentsData

/** Sends a consent record to the consent server (<base>/consents) with the sync task's collaborators. */
internal class SyncConsentSaver(private val task: BasicSyncTask) : ConsentSaver {
    override fun save(
        data: SaveConsentsData,
        updateABTesting: Boolean,
        collectCifData: Boolean,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        try {
            val response = task.requests.post("${task.networkResolver.baseUrl()}/consents", task.jsonParser.encode(data), emptyMap())
            // Any 2xx status counts as success. Any other status becomes an IllegalStateException
            // naming that status, which is passed to onError.
            if (response.statusCode in 200..299) onSuccess() else onError(IllegalStateException("HTTP ${response.statusCode}"))
        } catch (e: Exception) {
            onError(e)
        }
    }
}
