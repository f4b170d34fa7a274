package influence

import org.json.JSONArray

/** Which messages of a channel influenced an outcome, and how (direct, indirect, unattributed). */
class Influence(val channel: Channel, val type: String, val ids: JSONArray?)
