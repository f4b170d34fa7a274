package sdk.influence

import org.json.JSONArray
import org.json.JSONObject

/** The notification and in-app message ids an outcome is attributed to. */
class OutcomeSourceBody(var notificationIds: JSONArray? = JSONArray(), var inAppMessagesIds: JSONArray? = JSONArray()) {
    /**
     * JSONObject.put with a null value removes the key, so a null list is left out instead of
     * being written as null.
     */
    fun toJSONObject(): JSONObject = JSONObject()
        .put("notification_ids", notificationIds)
        .put("in_app_message_ids", inAppMessagesIds)

    override fun toString(): String = "OSOutcomeSourceBody{notificationIds=$notificationIds, inAppMessagesIds=$inAppMessagesIds}"
}
