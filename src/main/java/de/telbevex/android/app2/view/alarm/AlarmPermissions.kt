/*
 * Runs an action only when exact alarms may be scheduled. On API 31 and above it asks
 * AlarmManager. If scheduling is not allowed, it shows a dialog that offers the exact alarm
 * settings screen instead of running the action.
 */
package de.telbevex.android.app2.view.alarm

import android.app.AlarmManager
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.f
import androidx.appcompat.app.l
import androidx.appcompat.app.m
import com.innomos.android.ams.R
import app.consent.SettingsIntents

fun Context.checkExactAlarmPermissionsAndDo(action: () -> Unit) {
    // API 31 is Android 12, the first level where canScheduleExactAlarms exists and exact alarms
    // can be denied.
    if (android.os.Build.VERSION.SDK_INT >= 31) {
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (alarmManager.canScheduleExactAlarms()) {
            action()
        } else {
            // In this branch the action is dropped. Going to settings does not run it again, so
            // the caller has to trigger it once more after access is granted.
            AlertDialog.Builder(this)
                .l(R.string.permissions_needed)
                .f(R.string.precise_alarm_permission_explained)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.go_to_settings) { _, _ ->
                    startActivity(SettingsIntents.exactAlarmSettingsIntent(this))
                }
                .m()
        }
    } else {
        // No need for further permissions under Android 12
        action()
    }
}
