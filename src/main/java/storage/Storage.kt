package storage

import android.content.Context
import app.util.IdGenerator
import json.JsonParser
import wi.KeyValueStorage
import wi.PreferencesKeyValueStorage

/**
 * What the consent code keeps on the device: the given consents (with the settings id and version
 * they were given for), the controller id, the user's location and the CCPA record.
 */
class Storage(context: Context, private val json: JsonParser) {
    private val prefs = context.getSharedPreferences("consent_storage", Context.MODE_PRIVATE)
    private val keyValue = PreferencesKeyValueStorage(prefs)

    fun getCcpaStorage(): KeyValueStorage = keyValue

    fun setCcpaTimestampInMillis(timestamp: Long) = prefs.edit().putLong("ccpa_timestamp", timestamp).apply()

    /**
     * 0 when no CCPA timestamp was ever stored.
     */
    fun getCcpaTimestampInMillis(): Long = prefs.getLong("ccpa_timestamp", 0L)

    /** Made once per installation and kept. */
    fun getControllerId(): String = prefs.getString("controller_id", null)
        ?: IdGenerator.createId().also { prefs.edit().putString("controller_id", it).apply() }

    /**
     * Consents go through the key-value wrapper, while the other records write the preferences
     * directly; both end up in the same consent_storage file.
     */
    fun saveConsents(consents: StoredConsents) = keyValue.putString("consents", json.encode(consents))

    /**
     * Null when no consents were saved yet.
     */
    fun loadConsents(): StoredConsents? = keyValue.getString("consents", null)?.let { json.decode(it, StoredConsents::class.java) }

    /**
     * Both codes go in one edit, so this call stores either both or neither.
     */
    fun saveLocation(countryCode: String, regionCode: String) =
        prefs.edit().putString("location_country", countryCode).putString("location_region", regionCode).apply()

    fun loadLocation(): Pair<String, String>? =
        prefs.getString("location_country", null)?.let { it to prefs.getString("location_region", "").orEmpty() }
}

/**
 * settingsId and settingsVersion record the settings these consents were given under.
 */
data class StoredConsents(
    val settingsId: String,
    val settingsVersion: String,
    val action: String,
    val timestampInMillis: Long,
    val services: List<StoredConsent>,
)

data class StoredConsent(val templateId: String, val version: String, val dataProcessor: String, val isEssential: Boolean, val status: Boolean)
