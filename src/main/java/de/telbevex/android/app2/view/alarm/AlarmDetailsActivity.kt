/*
 * Lets the user create or edit one alarm in a Compose navigation host with a main overview, a
 * sound picker and a description page, all reading and writing the activity-scoped AlarmViewModel.
 * Confirming a save first passes a notification check that varies by Android version, then
 * checkExactAlarmPermissionsAndDo, and only then saves and finishes. Deleting passes only the
 * exact-alarm check and then asks for confirmation. The activity also closes when the view model's
 * finished signal reports true.
 */
package de.telbevex.android.app2.view.alarm

import app.alarm.AlarmOverviewScreen
import app.alarm.AlarmSoundScreen
import app.alarm.AlarmViewModel
import android.Manifest
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.innomos.android.ams.R
import de.telbevex.android.app2.view.common.BaseActivity
import app.consent.SettingsIntents
import theme.AppTheme as MBThemeInner
import tracking.AppBars

class AlarmDetailsActivity : BaseActivity() {

    /**
     * Scoped to the activity, so the same instance outlives configuration changes and is shared by
     * every navigation route below.
     */
    internal val viewModel: AlarmViewModel by viewModels()

    /**
     * Registered as a property initializer so that registration happens before the activity is
     * started. When the permission is granted this callback does nothing, so the pending save runs
     * only when the user taps OK again.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (!granted) {
            // True after a plain denial, so the dialog can ask again in-app; false once the system
            // will no longer show the prompt, so the user is sent to the app's settings page
            // instead.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                AlertDialog.Builder(this)
                    .setMessage(R.string.notification_permissions_msg)
                    .setCancelable(false)
                    .setPositiveButton(R.string.grant_access) { _, _ ->
                        requestPostNotificationPermission()
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            } else {
                AlertDialog.Builder(this)
                    .setMessage(R.string.notification_permissions_msg_to_settings)
                    .setCancelable(false)
                    .setPositiveButton(R.string.go_to_settings) { _, _ ->
                        startActivity(SettingsIntents.appDetailsSettingsIntent(this))
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        }
    }

    @Composable
    fun AlarmDetailsNavHost(
        modifier: Modifier = Modifier,
        navController: NavHostController
    ) {
        // Routes are plain strings, and the navigate calls below must use exactly "Home",
        // "SoundSelection" and "Description".
        NavHost(navController = navController,
            startDestination = "Home",
            modifier = modifier
        ) {
            composable(route = "Home") {
                with(viewModel) {
                    // Hour and minute are each read through a separate getTime() call, and a
                    // delete button is offered only when editing an existing alarm.
                    AlarmOverviewScreen(
                        hour = getTime().hours,
                        minute = getTime().minutes,
                        enabledState = isEnabled(),
                        selectedSound = getSelectedSound(),
                        onHourChanged = { onHourChanged(it) },
                        onMinuteChanged = { onMinuteChanged(it) },
                        label = getLabel(),
                        selectedDays = getDays(),
                        showDeleteButton = !isNewAlarm(),
                        onDayClick = { toggleDay(it) },
                        onSoundClick = { navController.navigate("SoundSelection") },
                        onLabelClick = { navController.navigate("Description") },
                        onOkClick = {
                            checkNotificationsAndDo {
                                // Nested so the order is fixed: the notification check runs first,
                                // then the exact-alarm check, and only if both call through does
                                // the alarm get saved.
                                this@AlarmDetailsActivity.checkExactAlarmPermissionsAndDo {
                                    saveAndFinish()
                                }
                            }
                        },
                        onDeleteClick = { this@AlarmDetailsActivity.checkExactAlarmPermissionsAndDo { showDeleteDialog() } },
                        onCancelClick = { finish() }
                    )
                }
            }
            composable(route = "SoundSelection") {
                with(viewModel) {
                    AlarmSoundScreen(
                        alarmActive = isPlaying(),
                        radioAsAlarm = isEnabled(),
                        settings = getSelectedSound(),
                        alarmSoundList = getSounds(),
                        onAlarmSoundClick = { onSoundSelected(it) },
                        onRadioAsAlarmToggle = { onEnabledChanged(it) },
                        onBack = {
                            stopPreview()
                            navController.popBackStack()
                        }
                    )
                }
            }

            composable(route = "Description") { AlarmDetailsNavHostContent(this@AlarmDetailsActivity, navController)(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer is tied to this activity's lifecycle; a true value closes the screen, and a
        // false one is ignored.
        viewModel.getFinished().observe(this, FunctionObserver { noAlarmFound ->
            if (noAlarmFound) {
                finish()
            }
        })

        // Null only on the first creation, so the screen is tracked once and not again after a
        // recreation with saved state.
        if (savedInstanceState == null) {
            if (viewModel.isNewAlarm())
                AppBars.trackScreen("Wecker-stellen")
            else
                AppBars.trackScreen("Wecker-bearbeiten")
        }

        setContent {
            MBThemeInner { AlarmDetailsScreenContent(this@AlarmDetailsActivity)() }
        }
    }

    // region notification permission check
    internal fun checkNotificationsAndDo(onGranted: () -> Unit) {
        val sdkInt = Build.VERSION.SDK_INT
        // On API 33 and above, posting notifications is a runtime permission; if it is missing,
        // the launcher is started and onGranted is not called now.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is Applicable for Android 13/SDK 33 and above
            when {
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED -> {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }

                else -> onGranted()
            }
        } else if (sdkInt >= Build.VERSION_CODES.Q) {
            // Applicable for Android  10, Q / SDK 29 and above
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // From API 29 to 32 there is no runtime permission, so the switch in system settings
            // is checked instead, and onGranted runs only when notifications are enabled.
            if (notificationManager.areNotificationsEnabled()) {
                onGranted()
            } else {
                AlertDialog.Builder(this)
                    .setMessage(R.string.notification_permissions_msg_to_settings)
                    .setCancelable(false)
                    .setPositiveButton(R.string.go_to_settings) { _, _ ->
                        try {
                            // If no activity handles the notification settings intent, the app
                            // details settings page is opened instead.
                            startActivity(SettingsIntents.notificationSettingsIntent(this))
                        } catch (exc: ActivityNotFoundException) {
                            startActivity(SettingsIntents.appDetailsSettingsIntent(this))
                        }
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        } else {
            // Below API 29 nothing is checked and the action always runs.
            onGranted()
        }
    }

    internal fun requestPostNotificationPermission() {
        // Called from the rationale dialog to show the system prompt again.
        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
    // endregion

    internal fun saveAndFinish() {
        // Saving happens before finish so the view model still exists during the save.
        viewModel.saveAlarm()
        finish()
    }

    internal fun showDeleteDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.delete_alarm)
            .setMessage(R.string.delete_alarm_confirm)
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel.cancelAlarm()
                finish()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    companion object {
        /**
         * Marks the intent as editing an existing alarm by carrying its id together with newAlarm
         * set to false.
         */
        fun editIntent(context: Context, alarmId: Int): Intent {
            val intent = Intent(context, AlarmDetailsActivity::class.java)
            intent.putExtra("alarmId", alarmId)
            intent.putExtra("newAlarm", false)
            return intent
        }

        fun newIntent(context: Context): Intent {
            val intent = Intent(context, AlarmDetailsActivity::class.java)
            // Carries no alarmId, only newAlarm set to true.
            intent.putExtra("newAlarm", true)
            return intent
        }
    }
}
