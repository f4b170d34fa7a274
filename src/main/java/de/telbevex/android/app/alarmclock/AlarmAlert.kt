/*
 * Adds screen-off handling to the full-screen alarm. Each ACTION_SCREEN_OFF broadcast checks the
 * keyguard, and while it is not in restricted input mode, the handler rechecks after 500 ms. When
 * the keyguard is found locked, or the first retry check fails, the activity starts
 * AlarmAlertFullScreen with a screen-off intent and finishes.
 */
package de.telbevex.android.app.alarmclock

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log

class AlarmAlert : AlarmAlertFullScreen() {
    /**
     * The counter is shared by all checks for the activity's lifetime and is never reset.
     */
    private var keyguardChecks = 0
    private val maxKeyguardChecks = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter(Intent.ACTION_SCREEN_OFF)
        registerReceiver(screenOffReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(screenOffReceiver)
        // Removing message 0 drops a pending recheck so it cannot run after destruction.
        handler.removeMessages(0)
    }

    private fun tryReadKeyguard(): Boolean {
        // The old value is compared before incrementing, so counts 0 through 4 pass and later
        // calls fail.
        return if (keyguardChecks++ >= maxKeyguardChecks) {
            Log.e(TAG2, "Tried to read keyguard status too many times, bailing...")
            false
        } else {
            true
        }
    }

    private fun onKeyguardChecked(keyguard: KeyguardManager) {
        // Each unlocked pass consumes two counts. If the first call fails, the else branch runs as
        // if the keyguard were locked; if only the second fails, nothing is posted and polling
        // stops.
        if (!keyguard.inKeyguardRestrictedInputMode() && tryReadKeyguard()) {
            if (tryReadKeyguard()) {
                val message = handler.obtainMessage(0, keyguard)
                handler.sendMessageDelayed(message, 500L)
            }
        } else {
            val intent = createScreenOffIntent(this, alarm)
            startActivity(intent)
            finish()
        }
    }

    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            onKeyguardChecked(msg.obj as KeyguardManager)
        }
    }

    private val screenOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            onKeyguardChecked(keyguard)
        }
    }

    companion object {
        private val TAG2 = AlarmAlert::class.java.simpleName

        @JvmStatic
        fun createTypedIntent(context: Context?, alarm: AlarmRecord?, type: String): Intent {
            // Debug message, built but not logged
            TAG2
            StringBuilder().append("prepareIntent: type = ").append(type)
            val intent = Intent(context, AlarmAlert::class.java)
            intent.putExtra("param_type", type)
            intent.putExtra("de.innomos.alarmclock.intent.extra.alarm", alarm)
            return intent
        }
    }
}
