/*
 * Shows a ringing alarm as a Compose popup over the lock screen and turns the user's choice into
 * commands for AlarmKlaxonService. onCreate reads the alarm and the volume preference, lets the
 * window show when locked and wake the screen, registers a kill receiver and builds the layout.
 * onResume re-adds window flags and rebuilds the layout, while onNewIntent only rebinds the status
 * text. Each button starts the service with one or two actions, then cancels the alarm's
 * notification and finishes. A matching kill broadcast finishes without cancelling the
 * notification.
 */
package de.telbevex.android.app.alarmclock

import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Window
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.alarm.AlarmPopupScreen
import app.consent.CrashReporter
import theme.AppTheme as AlarmTheme
import de.telbevex.android.app2.view.main.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class AlarmAlertFullScreen : FragmentActivity() {
    private val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private var volumeLevel = 0
    private val volumeSettingKey = "volume_button_setting"
    private var currentWindow: Window? = null
    /**
     * This is protected so AlarmAlert can pass it to the screen-off intent; the !! uses throw if
     * the intent lacked the alarm extra.
     */
    protected var alarm: AlarmRecord? = null
    /**
     * These states are read inside setContent, so assigning them recomposes the popup.
     */
    private val snoozeAllowed = mutableStateOf(true)
    private val dismissAllowed = mutableStateOf(true)
    private val dismissOption = mutableStateOf(DismissOption.CLOSE)
    private val dateText = mutableStateOf("")
    private val statusText = mutableStateOf<String?>(null)

    private val killReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without an alarm extra are ignored; a matching id finishes the activity
            // without cancelling the notification.
            val extra = intent.getParcelableExtra<AlarmRecord>("de.innomos.alarmclock.intent.extra.alarm") ?: return
            if (alarm!!.id == extra.id) {
                // Debug message, built but not logged
                TAG
                StringBuilder().append("mReceiver: recieved KILL for ").append(extra.id)
                finishAndCancel(true)
            }
        }
    }

    private fun sendDismissKlaxon() {
        val intent = AlarmKlaxonService.createActionIntent(this, alarm, "dismiss")
        CrashReporter.log("AlarmKlaxonService.startForegroundService: from AlarmAlertFullScreen.sendDismissKlaxon")
        ContextCompat.startForegroundService(this, intent)
    }

    private fun sendDismissRadio() {
        val intent = AlarmKlaxonService.createActionIntent(this, alarm, "dismiss_radio")
        CrashReporter.log("AlarmKlaxonService.startForegroundService: from AlarmAlertFullScreen.sendDismissRadio")
        ContextCompat.startForegroundService(this, intent)
    }

    private fun sendSnooze() {
        val intent = AlarmKlaxonService.createActionIntent(this, alarm, "snooze")
        CrashReporter.log("AlarmKlaxonService.startForegroundService: from AlarmAlertFullScreen.sendSnooze")
        ContextCompat.startForegroundService(this, intent)
    }

    private fun setStatusText(text: String) {
        this.statusText.value = text
    }

    private fun setDateText(text: String) {
        this.dateText.value = text
    }

    private fun bindAlarm(alarm: AlarmRecord) {
        setStatusText(alarm.statusText(this))
    }

    /**
     * Passing false cancels the notification whose id is the alarm id before finishing; passing
     * true only finishes.
     */
    private fun finishAndCancel(notificationOnly: Boolean) {
        if (!notificationOnly) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(alarm!!.id)
        }
        finish()
    }

    /**
     * Back does nothing, so the popup closes only through its buttons or the kill broadcast.
     */
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        alarm = intent.getParcelableExtra("de.innomos.alarmclock.intent.extra.alarm")
        // A missing preference defaults to 0, and a non-numeric value makes parseInt throw.
        volumeLevel = Integer.parseInt(
            PreferenceManager.getDefaultSharedPreferences(
                this
            ).getString(
                volumeSettingKey,
                "0"
            )!!
        )
        requestWindowFeature(1)
        // From O_MR1 on, activity methods show the popup over the lock screen and wake the
        // display; older versions use window flags, and only that branch includes
        // FLAG_KEEP_SCREEN_ON.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(this, null)
        } else {
            val w = window
            @Suppress("DEPRECATION")
            w.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
            currentWindow = w
        }
        // The receiver is not exported, so only broadcasts from this app reach it; it is
        // unregistered in onDestroy.
        ContextCompat.registerReceiver(this, killReceiver, IntentFilter("de.innomos.alarmclock.alarm_killed"), ContextCompat.RECEIVER_NOT_EXPORTED)
        initLayout(alarm, intent.getStringExtra("param_type"))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(killReceiver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent is not called, so onResume still reads param_type from the original intent
        // while using this new alarm.
        alarm = intent.getParcelableExtra("de.innomos.alarmclock.intent.extra.alarm")
        bindAlarm(alarm!!)
    }

    override fun onResume() {
        // This also runs after onCreate, so the first display builds the layout twice; the legacy
        // flags are added here on every version, without keep-screen-on.
        super.onResume()
        val w = window
        @Suppress("DEPRECATION")
        w.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
        currentWindow = w
        initLayout(alarm, intent.getStringExtra("param_type"))
    }

    enum class DismissOption {
        CLOSE,
        CLOSE_SNOW_ALARM,
        OK
    }

    /**
     * type only feeds the discarded debug string; each call rebinds the status text, stamps the
     * current time and replaces the whole content.
     */
    private fun initLayout(alarm: AlarmRecord?, type: String?) {
        // Debug message, built but not logged
        StringBuilder().append("initLayout: type = ").append(type)
        bindAlarm(alarm!!)
        val format = dateFormat.format(Date())
        setDateText(format)

        // The snooze button shows only when volume is insufficient, and this is fixed when the
        // layout is built.
        val isVolSufficient = isVolumeSufficient(this)

        setContent {
            AlarmTheme {
                // Top spacing is dropped when the activity is the AlarmAlert subclass.
                AlarmPopupScreen(
                    showTopSpacing = this !is AlarmAlert,
                    showSnoozeButton = snoozeAllowed.value && !isVolSufficient,
                    showOpenRadioButton = dismissAllowed.value,
                    dismissType = dismissOption.value,
                    timeLabel = dateText.value,
                    title = statusText.value,
                    onDismissClick = { onDismissClicked() },
                    onOpenRadioClick = { onOpenPlayerClicked() },
                    onSnoozeClick = { onSnoozeClicked() },
                )
            }
        }
    }

    /**
     * Sends the radio dismissal unless the option is OK, then always the klaxon dismissal, then
     * cancels the notification and finishes.
     */
    private fun onDismissClicked() {
        if (dismissOption.value != DismissOption.OK) {
            sendDismissRadio()
        }
        sendDismissKlaxon()
        finishAndCancel(false)
    }

    /**
     * Opens the main activity's player for this alarm and dismisses only the klaxon, not the
     * radio.
     */
    private fun onOpenPlayerClicked() {
        MainActivity.startMainTabActivity(this, alarm!!, "open_player")
        sendDismissKlaxon()
        finishAndCancel(false)
    }

    private fun onSnoozeClicked() {
        sendSnooze()
        finishAndCancel(false)
    }

    companion object {
        private val TAG = AlarmAlertFullScreen::class.java.simpleName

        @JvmStatic
        fun isVolumeSufficient(context: Context): Boolean {
            // Returns true when the stored volume is at least 4: volume 4 gives 6 <= 6, which is
            // true, and volume 3 gives 6 <= 5, which is false.
            return 6 <= AlarmDatabase.getVolume(context) + 2
        }

        @JvmStatic
        fun createTypedIntent(context: Context?, alarm: AlarmRecord?, type: String): Intent {
            // Debug message, built but not logged
            TAG
            StringBuilder().append("prepareIntent: type = ").append(type)
            val intent = Intent(context, AlarmAlertFullScreen::class.java)
            intent.putExtra("param_type", type)
            intent.putExtra("de.innomos.alarmclock.intent.extra.alarm", alarm)
            return intent
        }

        @JvmStatic
        fun createScreenOffIntent(context: Context?, alarm: AlarmRecord?): Intent {
            TAG
            val intent = Intent(context, AlarmAlertFullScreen::class.java)
            intent.putExtra("de.innomos.alarmclock.intent.extra.alarm", alarm)
            intent.putExtra("screen_off", true)
            return intent
        }
    }
}
