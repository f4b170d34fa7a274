/*
 * Declares a callback-based contract for saving consent data, with flags for A/B testing and CIF
 * data.
 */
package consent.sync

import com.usercentrics.sdk.v2.consent.data.SaveConsentsData

internal interface ConsentSaver {
    fun save(data: SaveConsentsData,
             updateABTesting: Boolean,
             collectCifData: Boolean,
             onSuccess: () -> Unit,
             onError: (Throwable) -> Unit
    )

}
