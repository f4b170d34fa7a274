package prefs

import android.content.Context
import android.content.SharedPreferences

/** The main screen's own flags: whether the help dialog still shows on the first tab change. */
object AppPreferences {
    private const val SHOW_HELP_DIALOG = "show_help_dialog"

    private var preferences: SharedPreferences? = null

    /**
     * Keeps the application context's preferences, so this object never holds on to an activity.
     */
    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences("AMS_PREF", Context.MODE_PRIVATE)
    }

    /**
     * Falls back to opening the same file directly, so calls made before init still see the stored
     * flag instead of failing.
     */
    private fun preferences(context: Context): SharedPreferences =
        preferences ?: context.applicationContext.getSharedPreferences("AMS_PREF", Context.MODE_PRIVATE)

    fun setShowHelpDialog(context: Context, show: Boolean) {
        preferences(context).edit().putBoolean(SHOW_HELP_DIALOG, show).apply()
    }

    /** True until the user chose not to see the help dialog again. */
    fun shouldShowNotice(context: Context): Boolean = preferences(context).getBoolean(SHOW_HELP_DIALOG, true)
}
