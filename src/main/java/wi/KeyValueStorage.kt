/*
 * Defines string key-value storage for the consent code and backs it with SharedPreferences. Its
 * writes use apply, so they are committed in the background. StorageKey names the stored keys.
 */
package wi

import android.content.SharedPreferences

/** The consent code's key-value storage. */
interface KeyValueStorage {
    fun putString(key: String, value: String)
    fun getString(key: String, default: String?): String?
    fun deleteKey(key: String)
}

/** The storage kept in the app's shared preferences. */
class PreferencesKeyValueStorage(private val prefs: SharedPreferences) : KeyValueStorage {
    override fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
    override fun getString(key: String, default: String?): String? = prefs.getString(key, default)
    override fun deleteKey(key: String) = prefs.edit().remove(key).apply()
}

/**
 * Each entry's key is the preferences key string, so renaming it leaves values stored under the
 * old key unread.
 */
enum class StorageKey(val key: String) {
    UI_VARIANT("consent_ui_variant"),
}
