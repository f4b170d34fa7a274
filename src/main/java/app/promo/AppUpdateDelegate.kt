package app.promo

import android.app.Activity
import android.content.Context
import app.consent.CrashReporter
import com.google.android.play.core.install.InstallState
import od.a_2
import od.a
import od.b
import od.c
import od.d
import od.e
import od.f
import rd.b_2
import rd.c

/**
 * Checks for app updates, starts the update flow and reports a downloaded
 * update through [onUpdateReady].
 */
class AppUpdateDelegate(
    private val activity: Activity,
    val onUpdateReady: () -> Unit
) {

    private val tag = AppUpdateDelegate::class.java.simpleName

    private val preferences = activity.getSharedPreferences("InAppUpdates", Context.MODE_PRIVATE)

    /// Distinct RequestCode for update results
    private val updateRequestCode = 2398

    private val appUpdateManager = od.c_2.a(activity)

    /**
     * Fetched once at construction, so both update checks reuse this same task.
     */
    private val appUpdateInfoTask = appUpdateManager.b()
    private var availableVersionCode = -1

    /**
     * Reports once a downloaded update is ready to install.
     */
    private val installStateListener = b_2 { state: InstallState ->
        when (state.c()) {
            2 -> {
                // Download still in progress
            }
            11 -> {
                onUpdateReady()
            }
        }
    }


    private val lastInformedVersionKey: String = "lastInformedUpdateVersionCode"

    /**
     * Checks skipped after a flow starts, counted down in checkForAvailableUpdate.
     */
    private val informedValue = 2


    /**
     * Checks for an available update and starts the update flow when due
     */
    fun checkForAvailableUpdate() {
        // The callback also records the version code used as the preference key.
        appUpdateInfoTask.f { info ->
            availableVersionCode = info.a()
            val status = info.b()
            val availability = info.e()
            // 11: update downloaded and ready to install
            if (status == 11) {
                onUpdateReady()
            } else if (availability == 2
                && info.c(0)
            ) {
                // The stored counter delays showing the flow again for the same version
                val counter = getStoredValue(availableVersionCode)
                if (counter <= 0) {
                    markVersionInformed(availableVersionCode)
                    startUpdateFlow(info)
                    return@f
                }
                storeCounter(availableVersionCode, counter - 1)
            }
        }
    }

    fun checkForDownloadedUpdate() {
        appUpdateInfoTask.f { info ->
            availableVersionCode = info.a()
            val status = info.b()
            if (status == 11) {
                onUpdateReady()
            }
        }
    }

    fun completeUpdate() {
        appUpdateManager.a()
    }

    private fun getStoredValue(version: Int): Int {
        // A version never seen reads 0, so its flow starts on the first check.
        return preferences.getInt(version.toString(), 0)
    }

    /**
     * Starts the update flow
     */
    private fun startUpdateFlow(info: a_2) {
        val manager = appUpdateManager
        manager.c(
            info,
            0, activity, updateRequestCode
        )
        manager.e(installStateListener)
    }

    /**
     * Handles the result of the update flow
     *
     * @return If the result code was consumed
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int): Boolean {
        // Any other request code returns false so the caller can handle it.
        if (requestCode == updateRequestCode) {
            // Every result except RESULT_OK passes the listener to d; code 1 is also reported.
            when (resultCode) {
                Activity.RESULT_OK -> {
                }
                Activity.RESULT_CANCELED -> {
                    appUpdateManager.d(installStateListener)
                }
                // Update flow failed
                1 -> {
                    appUpdateManager.d(installStateListener)
                    CrashReporter.recordException(IllegalStateException("Exception while handling update flow"))
                }
                else -> {
                    appUpdateManager.d(installStateListener)
                }
            }
            return true
        }
        return false
    }

    fun unregisterInstallListener() {
        appUpdateManager.d(installStateListener)
    }

    private fun storeCounter(availableVersionCode: Int, value: Int) {
        // The key is the version code as text, so each version keeps its own counter.
        preferences.edit().putInt(availableVersionCode.toString(), value)
            .apply()
    }

    private fun markVersionInformed(availableVersionCode: Int) {
        preferences.edit().putInt(availableVersionCode.toString(), informedValue)
            .apply()
    }

}
