/*
 * Builds intents that open this app's system settings screens for exact alarms, app details and
 * notifications; the caller starts them.
 */
package app.consent

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object SettingsIntents {

    fun exactAlarmSettingsIntent(context: Context): Intent {
        val intent = Intent()
        intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
        // NO_HISTORY keeps the settings activity off the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        // The "package:<this app's id>" data URI tells the settings screen which app to show.
        intent.data = Uri.fromParts("package", context.packageName, null)
        return intent
    }

    fun appDetailsSettingsIntent(context: Context): Intent {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.data = Uri.fromParts("package", context.packageName, null)
        return intent
    }

    fun notificationSettingsIntent(context: Context): Intent {
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        // Unlike the two screens above, notification settings take the package name as an extra
        // instead of a data URI.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        return intent
    }

}
