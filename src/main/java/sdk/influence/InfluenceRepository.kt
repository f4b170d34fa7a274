/*
 * Contract for persisting outcome events and cached unique-outcome notification ids, and for
 * sending an outcome event to be measured. Implementations store, list and remove saved events,
 * work out from an outcome name and a list of influences which influences to return, clean cached
 * notifications using a given table and column name, and report a measure request's result through
 * the z3_2 handler.
 */
package sdk.influence

import com.onesignal.z3_2
import influence.Influence

interface InfluenceRepository {

    fun saveOutcomeEvent(event: OutcomeEvent)

    fun getNotCachedUniqueInfluences(name: String, influences: List<Influence>): List<Influence>

    fun removeOutcomeEvent(event: OutcomeEvent)

    fun getSavedOutcomeEvents(): List<OutcomeEvent>

    fun saveUniqueOutcomeNotifications(uniqueOutcomeNotifications: Set<String>)

    fun cleanCachedUniqueOutcomeNotifications(notificationTableName: String, notificationIdColumnName: String)

    fun getCachedUniqueOutcomeNotifications(): Set<String>

    fun saveUniqueOutcomeEvent(event: OutcomeEvent)

    fun requestMeasureOutcomeEvent(appId: String, deviceType: Int, event: OutcomeEvent, responseHandler: z3_2)
}
