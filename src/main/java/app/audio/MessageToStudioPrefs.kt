/*
 * Keeps the sender's contact fields and one draft message in the private SharedPreferences file
 * message_to_studio. The draft is stored as a single string under saved_message, so each save
 * replaces the previous draft.
 */
package app.audio

import android.content.Context
import android.content.SharedPreferences
import app.consent.CrashReporter
import jg.e_2
import jg.h
import jg.q

class MessageToStudioPrefs(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("message_to_studio", Context.MODE_PRIVATE)

    /**
     * Each contact setter writes with apply(), so getters see the new value at once while the disk
     * write happens in the background; setting null removes the key.
     */
    var name: String?
        get() = prefs.getString(NAME, null)
        set(value) { prefs.edit().apply { putString(NAME, value); apply() } }

    var email: String?
        get() = prefs.getString(EMAIL, null)
        set(value) { prefs.edit().apply { putString(EMAIL, value); apply() } }

    var place: String?
        get() = prefs.getString(PLACE, null)
        set(value) { prefs.edit().apply { putString(PLACE, value); apply() } }

    var phoneNumber: String?
        get() = prefs.getString(PHONE_NUMBER, null)
        set(value) {  prefs.edit().apply { putString(PHONE_NUMBER, value); apply() } }

    private val gson = e_2()

    /**
     * Сохраняет сообщение в JSON.
     */
    fun saveMessage(message: SavedMessage?) {
        val jsonString = gson.q(message)
        prefs.edit().putString(SAVED_MESSAGE, jsonString).apply()
    }

    /**
     * Читает сохранённое сообщение.
     */
    fun getSavedMessage(): SavedMessage? {
        // A missing key returns null without calling the parser.
        val jsonString = prefs.getString(SAVED_MESSAGE, null) ?: return null
        // Any parse failure is reported and becomes null, so a corrupt stored draft reads the same
        // as no draft at all.
        return try {
            gson.h(jsonString, SavedMessage::class.java)
        } catch (e: Exception) {
            CrashReporter.recordException(IllegalStateException(e))
            null
        }
    }

    companion object {
        private const val NAME = "name"
        private const val EMAIL = "email"
        private const val PHONE_NUMBER = "phoneNumber"
        private const val PLACE = "place"
        private const val SAVED_MESSAGE = "saved_message"
    }
}
