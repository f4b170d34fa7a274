/*
 * Hosts the app's main Compose screen and routes incoming intents, permission results and
 * lifecycle events to five view models that are created lazily on first use. In onCreate a splash
 * screen stays up until a two-second coroutine sets splashTimedOut. On a fresh start (no saved
 * state) the launch intent is handled for tab selection, livestream links and share-path deep
 * links, and the code also checks for updates, starts alarm sync and auto-starts the stream.
 * Intents delivered later take the same handlers through onNewIntent. The permission chain runs
 * notification permission, then proceedToApp, then location, and every result returns through
 * onRequestPermissionsResult keyed by request code. The composables build a bottom-sheet scaffold
 * around a crossfade between tabs.
 */
package de.telbevex.android.app2.view.main

import app.alarm.AlarmListViewModel as AlarmViewModel
import alarmsync.AlarmSync
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.innomos.android.ams.R
import de.telbevex.android.app.alarmclock.AlarmRecord
import de.telbevex.android.app.services.DataService
import de.telbevex.android.app2.view.common.BaseActivity
import theme.AppTheme as DesignSystemLayer
import theme.SheetBackgroundColor
import app.promo.AppUpdateDelegate
import app.promo.SharePathExtractor as DeepLinkParser
import helpers.StartupTask
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.main.BottomTab as MainTab
import app.main.MainViewModel
import app.player.PlayerViewModel
import prefs.AppPreferences
import app.traffic.TrafficSpot as TrafficTab
import app.traffic.TrafficViewModel
import app.consent.ShareHelper as BrowserLauncher
import app.consent.CrashReporter as ErrorReporter
import utils.UiUtils
import website.WebsiteViewModel
import de.telbevex.android.app2.view.main.MainActivityContentLambda as RootScreenContent
import de.telbevex.android.app2.view.main.TabContentLambda as TabCrossfadeContent

open class MainActivity : BaseActivity() {

    /**
     * Each view model is built by ViewModelLazy on first access from the store, factory and
     * creation-extras providers given here, and is then reused for every later access of the
     * property.
     */
    internal val mainViewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        ViewModelStoreProvider3(this),
        DefaultFactoryProvider3(this),
        CreationExtrasProvider3(null, this),
    )
    internal val playerViewModel: PlayerViewModel by ViewModelLazy(
        PlayerViewModel::class,
        ActivityViewModelStoreProvider(this),
        ActivityViewModelFactoryProvider(this),
        ActivityCreationExtrasProvider(null, this),
    )
    internal val trafficViewModel: TrafficViewModel by ViewModelLazy(
        TrafficViewModel::class,
        ActivityViewModelStoreProvider2(this),
        ActivityViewModelFactoryProvider2(this),
        ActivityCreationExtrasProvider2(null, this),
    )
    internal val alarmViewModel: AlarmViewModel by ViewModelLazy(
        AlarmViewModel::class,
        ViewModelStoreProvider(this),
        DefaultFactoryProvider(this),
        CreationExtrasProvider(null, this),
    )
    internal val browserViewModel: WebsiteViewModel by ViewModelLazy(
        WebsiteViewModel::class,
        ViewModelStoreProvider2(this),
        DefaultFactoryProvider2(this),
        CreationExtrasProvider2(null, this),
    )

    /**
     * The same instance must go to DataService.bind in onStart and to unbindService in onStop,
     * because unbinding identifies the binding by this connection object.
     */
    private val serviceConnection = ServiceConnectionListener()

    /**
     * Read by the splash screen's keep-on-screen condition; in this file only
     * automaticallyHideSplashScreenInCaseHomeFailToLoad sets it, flipping it to true.
     */
    internal var splashTimedOut = false

    // App update handler
    private lateinit var appUpdateDelegate: AppUpdateDelegate

    private lateinit var audioManager: AudioManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash library requires installing the splash before super.onCreate. The condition
        // is polled, so the splash stays visible while splashTimedOut is false.
        installSplashScreen().setKeepOnScreenCondition { splashTimedOut.not() }

        // Runs in lifecycleScope, so if the activity is destroyed within the two seconds the
        // coroutine is cancelled and the flag is never set.
        lifecycleScope.launch { automaticallyHideSplashScreenInCaseHomeFailToLoad() }

        super.onCreate(savedInstanceState)

        // The callback fires when the delegate reports a finished download and leads to the
        // restart prompt in showUpdateReadyDialog.
        appUpdateDelegate = AppUpdateDelegate(this) { showUpdateReadyDialog() }

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // savedInstanceState is null only on a fresh creation, not after recreation such as a
        // rotation, so the launch intent is not handled twice and the update check runs once per
        // fresh start.
        if (savedInstanceState == null) {
            reportUnsupportedDeepLink(intent)
            switchToTabFromIntent(intent)
            handleLivestreamIntent(intent)
            handleDeepLink(intent)
            // check for app updates
            appUpdateDelegate.checkForAvailableUpdate()
        }
        AppPreferences.init(this)

        // Check if we need to ask for notification permission
        checkNotificationPermission()
        // Guarded like the block above, so alarm sync and the automatic stream start are not
        // repeated when the activity is recreated.
        if (savedInstanceState == null) {
            AlarmSync.start(this)
        }
        if (savedInstanceState == null) {
            playerViewModel.autoLiveStartStreamIfNeeded()
        }
        // The observer is tied to this activity's lifecycle. Clearing the event after each
        // delivery keeps LiveData from redelivering the same event, and showing the dialog again,
        // when the observer becomes active again.
        playerViewModel.qualityEventsLive.observe(this, ObserverFunction { event ->
            if (event == PlayerViewModel.PlayerEvent.AUTO_CHANGE_QUALITY_DISABLED) {
                showAlertDialog()
            }
            playerViewModel.clearQualityEvent()
        })

        // While this activity is in front, hardware volume keys adjust the music stream instead of
        // the ringer, except where dispatchKeyEvent hands them to the player.
        setVolumeControlStream(AudioManager.STREAM_MUSIC)
        UiUtils.setup(this)

        StartupTask(this).run()

        setContent {
            DesignSystemLayer(content = RootScreenContent(this@MainActivity) as @Composable () -> Unit)
        }
    }

    /**
     * Fallback so the splash cannot stay forever: after 2000 ms the keep-on-screen condition turns
     * false whether or not the home content has loaded.
     */
    internal suspend fun automaticallyHideSplashScreenInCaseHomeFailToLoad() {
        delay(2000)
        splashTimedOut = true
    }

    /**
     * Reached when startMainTabActivity's single-top/reorder flags reuse the running instance, so
     * links and tab requests are handled here and not in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleLivestreamIntent(intent)
        handleDeepLink(intent)
        reportUnsupportedDeepLink(intent)
        switchToTabFromIntent(intent)
    }

    /**
     * Needs both the host from the play_btn_deep_link_domain string and the exact path
     * "/play/livestream". A link to that host with path "/play/other" does nothing here, and an
     * intent without data is ignored.
     */
    private fun handleLivestreamIntent(intent: Intent?) {
        val data = intent?.data
        if (data != null) {
            val uriHost = data.host
            if (uriHost == getString(R.string.play_btn_deep_link_domain) && data.path == "/play/livestream") {
                showPlayerAndStartLivestream()
            }
        }
    }

    /**
     * A missing path becomes an empty string before parsing. Only a non-null share name from
     * DeepLinkParser plays that channel and opens the player. The same URI is also passed to
     * handleLivestreamIntent.
     */
    private fun handleDeepLink(intent: Intent?) {
        intent?.data?.let {
            DeepLinkParser.extractSharePath(it.path.orEmpty())?.let { link ->
                playerViewModel.playChannelByShareName(link)
                mainViewModel.showPlayer(true)
            }
        }
    }

    /**
     * Selects the Website tab before loading, so the URL appears in the tab that is now shown.
     */
    internal fun openWebsite(uri: Uri) {
        mainViewModel.selectTab(MainTab.Website)
        browserViewModel.loadUrl(uri.toString())
    }

    internal fun showPlayerAndStartLivestream() {
        mainViewModel.showPlayer(true)
        playerViewModel.playLivestream()
    }

    /**
     * The play call is skipped when playback is already running, so opening the player does not
     * restart the current stream.
     */
    internal fun showPlayerAndStart() {
        mainViewModel.showPlayer(true)
        if (!playerViewModel.playbackUiState.isPlaying) {
            playerViewModel.play()
        }
    }

    internal fun showPlayerWithAudio() {
        mainViewModel.showPlayer(true)
        playerViewModel.setWorldNewsPlaying(true)
    }

    internal fun showPlayerWithAutoQuality() {
        mainViewModel.showPlayer(true)
        playerViewModel.setLocalNewsPlaying(true)
    }

    /**
     * Returns early while finishing, and shows the dialog only when at least STARTED. In any other
     * state the prompt is dropped here, and onRestart asks the delegate to check for a downloaded
     * update again.
     */
    internal fun showUpdateReadyDialog() {
        if (isFinishing) {
            return
        }
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            AlertDialog.Builder(this)
                .setTitle(R.string.update_is_ready)
                .setMessage(R.string.please_restart_app_to_update)
                .setPositiveButton(R.string.restart) { _, _ -> appUpdateDelegate.completeUpdate() }
                .setNegativeButton(R.string.not_now, null)
                .show()
        }
    }

    /**
     * Common continuation of the notification-permission step, whether the permission was granted,
     * not needed, denied, or the rationale was cancelled.
     */
    private fun proceedToApp() {
        enableLocationTracking()
    }

    /**
     * Asks for the notification permission if it has not been granted yet,
     * otherwise continues with [proceedToApp].
     * */
    private fun checkNotificationPermission() {
        // Before Android 13 (TIRAMISU) there is no runtime notification permission, so the chain
        // goes straight on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            val isGranted = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            )
            if (isGranted != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives asynchronously in onRequestPermissionsResult under
                // REQUEST_CODE_POST_NOTIFICATION, which then calls proceedToApp or shows a
                // rationale.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    REQUEST_CODE_POST_NOTIFICATION
                )
            } else {
                proceedToApp()
            }
        } else {
            proceedToApp()
        }
    }

    /**
     * Volume keys go to the player view model first. HandledByChromecast carries the Boolean to
     * return as the consumed result, and NotHandled falls back to the normal key dispatch. All
     * other keys pass straight through.
     */
    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return when (event.keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                val canHandleEvent = playerViewModel.handleKeyEvent(event)
                when (canHandleEvent) {
                    is PlayerViewModel.KeyResult.HandledByChromecast -> canHandleEvent.value
                    PlayerViewModel.KeyResult.NotHandled -> super.dispatchKeyEvent(event)
                }
            }

            else -> super.dispatchKeyEvent(event)
        }
    }

    /**
     * On the first run the requested flag is stored and tracking is switched on once. Then,
     * whenever traffic is enabled but location permission is missing, permission is requested
     * under REQUEST_CODE_LOCATION.
     */
    private fun enableLocationTracking() {
        if (!settings().isLocationPermissionRequested()) {
            // first start: mark the location permission as requested and switch tracking on
            settings().setLocationPermissionRequested(true)
            updateLocationTracking(true)
        }
        if (settings().isTrafficEnabled() && !BaseActivity.hasLocationPermission(this)) {
            requestLocationPermission(REQUEST_CODE_LOCATION)
        }
    }

    /**
     * Does nothing when the permission is already granted. It is also called again from the
     * rationale dialog's grant button in onRequestPermissionsResult.
     */
    open fun requestPhoneStatePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.READ_PHONE_STATE),
                REQUEST_CODE_PHONE_STATE
            )
        }
    }

    /**
     * Shown when the player emits AUTO_CHANGE_QUALITY_DISABLED. It has only an OK button and no
     * action.
     */
    internal fun showAlertDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.alert_dialog_title)
            .setMessage(R.string.alert_dialog_message)
            .setPositiveButton(R.string.alert_dialog_ok, null)
            .show()
    }

    /**
     * The update delegate consumes results that belong to its own update flow and returns true.
     * All other results go to the default handling.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!appUpdateDelegate.handleActivityResult(requestCode, resultCode)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The install listener is removed on every destroy so the delegate stops calling back into
     * this activity instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        appUpdateDelegate.unregisterInstallListener()
    }

    /**
     * onRestart runs only when coming back from stopped, not on first launch, so these refreshes
     * cover returns from the background.
     */
    override fun onRestart() {
        super.onRestart()
        appUpdateDelegate.checkForDownloadedUpdate()
        trafficViewModel.refresh()
    }

    /**
     * Runs on every resume, including the first one, so alerts, alarms, the volume level and the
     * main state are re-read each time the screen comes to the front.
     */
    override fun onResume() {
        super.onResume()

        trafficViewModel.refreshAlerts()

        trafficViewModel.checkAlerts()

        alarmViewModel.checkAlarms()

        playerViewModel.refreshVolumeLevel()

        mainViewModel.refresh()
    }

    /**
     * The bind here pairs with the unbind in onStop. Traffic tracking is switched back on at each
     * start while the setting is enabled.
     */
    override fun onStart() {
        super.onStart()
        mainViewModel.onStart()
        DataService.bind(this, serviceConnection, 129)
        if (settings().isTrafficEnabled()) {
            updateLocationTracking(true)
        }
    }

    override fun onStop() {
        super.onStop()
        mainViewModel.onStop()
        // unbindService throws IllegalArgumentException when no binding is registered for this
        // connection. The exception is caught and printed so onStop still completes.
        try {
            unbindService(serviceConnection)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both "don't show again" and the help-site link turn the help dialog off in AppPreferences.
     * The link also opens the help URL and dismisses the dialog, while the neutral button only
     * closes it.
     */
    internal fun showHelpDialog() {
        val viewWithCheckBox = LayoutInflater.from(this)
            .inflate(R.layout.help_alert_dialog, null)
        val dialog = AlertDialog.Builder(this)
            .setView(viewWithCheckBox)
            .setNegativeButton(R.string.dont_show_again) { _, _ ->
                AppPreferences.setShowHelpDialog(this, false)
            }
            .setNeutralButton(R.string.show_again_later, null)
            .show()
        val goToHelpSiteTextView = viewWithCheckBox.findViewById<TextView>(R.id.goToHelpSiteBtn)
        goToHelpSiteTextView.setOnClickListener {
            AppPreferences.setShowHelpDialog(this@MainActivity, false)
            BrowserLauncher.openLink(
                this,
                getString(R.string.help_screen_url)
            )
            dialog.dismiss()
        }
    }

    /**
     * Hosts "blitzer" and "verkehr" are matched without case and reported to ErrorReporter. Any
     * other host, or an intent without data, is ignored.
     */
    private fun reportUnsupportedDeepLink(intent: Intent?) {
        intent?.data?.let {
            when {
                it.host.equals("blitzer", ignoreCase = true) ->
                    ErrorReporter.recordException(IllegalStateException("Open 'blitzer' should be implemented. It is indeed used somewhere"))

                it.host.equals("verkehr", ignoreCase = true) ->
                    ErrorReporter.recordException(IllegalStateException("Open 'verkehr' should be implemented. It is indeed used somewhere"))
            }
        }
    }

    /**
     * "open_alarms" selects the Alarm tab, "open_player" opens the player, a missing extra does
     * nothing, and any other value is reported. The extra is removed afterwards so the same intent
     * cannot apply the tab switch a second time.
     */
    private fun switchToTabFromIntent(intent: Intent?) {
        val screenToOpen = intent?.getStringExtra(KEY_TO_SELECT_TAB_BY_TAG)
        when (screenToOpen) {
            "open_alarms" -> mainViewModel.selectTab(MainTab.Alarm)
            "open_player" -> mainViewModel.showPlayer(true)
            null -> {
            }

            else ->
                ErrorReporter.recordException(IllegalStateException("Unknown screen to open: $screenToOpen"))
        }
        intent?.removeExtra(KEY_TO_SELECT_TAB_BY_TAG)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            REQUEST_CODE_LOCATION -> {
                // An empty grantResults array means the request was interrupted and is treated the
                // same as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Location permission was granted
                    setTrafficEnabled(true)
                    Toast.makeText(
                        this, R.string.location_permission,
                        Toast.LENGTH_LONG,
                    ).show()
                } else {
                    // Traffic is switched off, with a warning, only if it was on. A denial while
                    // traffic is already off shows nothing.
                    if (settings().isTrafficEnabled()) {
                        // Location permission is needed, switch traffic off
                        setTrafficEnabled(false)
                        Toast.makeText(
                            this,
                            R.string.traffic_turned_off_warning,
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                }
            }

            REQUEST_CODE_PHONE_STATE -> {
                // The rationale appears only when the permission was denied and the system still
                // allows asking again. After "don't ask again" the rationale check is false and
                // nothing is shown.
                if (grantResults.isNotEmpty() &&
                    grantResults[0] == PackageManager.PERMISSION_DENIED &&
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.READ_PHONE_STATE,
                    )
                ) {
                    AlertDialog.Builder(this)
                        .setMessage(R.string.phone_permission)
                        .setCancelable(false)
                        .setPositiveButton(R.string.grant_access) { _, _ -> requestPhoneStatePermission() }
                        .setNegativeButton(R.string.cancel) { _, _ -> }
                        .show()
                }
            }

            // "Grant access" restarts checkNotificationPermission, which requests again. Cancel, a
            // grant, or a denial without a rationale all continue with proceedToApp, so the chain
            // always reaches location handling unless the request repeats.
            REQUEST_CODE_POST_NOTIFICATION -> {
                if (
                    grantResults.isNotEmpty() &&
                    grantResults[0] == PackageManager.PERMISSION_DENIED &&
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.POST_NOTIFICATIONS,
                    )
                ) {
                    AlertDialog.Builder(this)
                        .setMessage(R.string.notification_permissions_msg)
                        .setCancelable(false)
                        .setPositiveButton(R.string.grant_access) { _, _ -> checkNotificationPermission() }
                        .setNegativeButton(R.string.cancel) { _, _ -> proceedToApp() }
                        .show()
                } else {
                    proceedToApp()
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Tabs are all MainTab values in declaration order, turned into an immutable list for the body
     * lambda, which fills the whole box.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    internal fun MainScreenContent(
        bottomSheetState: BottomSheetState,
        sheetPeekHeight: Dp,
        mainViewModel: MainViewModel,
        playerViewModel: PlayerViewModel,
        trafficViewModel: TrafficViewModel,
    ) {
        val tabs = MainTab.values().toList().toImmutableList()
        Box(modifier = Modifier.fillMaxSize()) {
            BoxWithConstraints(
                modifier = Modifier.fillMaxSize(),
                content = de.telbevex.android.app2.view.main.MainScreenContent(
                    mainViewModel,
                    this@MainActivity,
                    playerViewModel,
                    trafficViewModel,
                    bottomSheetState,
                    sheetPeekHeight,
                    tabs,
                ) as @Composable BoxWithConstraintsScope.() -> Unit,
            )
        }
    }

    /**
     * selectedTabState is remembered across recompositions and shared by both effects and the
     * sheet content. The first effect is keyed on the sheet state and the second on the traffic
     * view model's current tab, so it restarts when that tab changes.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    internal fun MainScreenWithTabs(
        mainViewModel: MainViewModel,
        playerViewModel: PlayerViewModel,
        trafficViewModel: TrafficViewModel,
    ) {
        val scaffoldState = rememberBottomSheetScaffoldState()
        val bottomSheetState = scaffoldState.bottomSheetState

        val selectedTabState = remember { mutableStateOf<TrafficTab?>(null) }

        LaunchedEffect(bottomSheetState, MainScreenWithTabsEffect(bottomSheetState, trafficViewModel, selectedTabState))

        val currentTab = trafficViewModel.currentTab()
        LaunchedEffect(currentTab, SelectedTabEffect(currentTab, bottomSheetState, selectedTabState))

        // the sheet takes a third of the screen, but at least 280dp
        val bottomSheetPeekHeight = max(
            LocalConfiguration.current.screenHeightDp.dp / 3,
            280.dp,
        )

        // sheetPeekHeight 0.dp hides the sheet fully when collapsed. The computed height sizes the
        // sheet content and is passed down for padding; for example a 900dp screen gives 300dp,
        // and a 720dp screen gives 240dp, which is raised to 280dp.
        BottomSheetScaffold(
            sheetContent = MainSheetContent(bottomSheetPeekHeight, trafficViewModel, selectedTabState) as @Composable ColumnScope.() -> Unit,
            scaffoldState = scaffoldState,
            sheetElevation = 10.dp,
            sheetBackgroundColor = SheetBackgroundColor,
            sheetPeekHeight = 0.dp,
        ) {
            MainScreenContent(bottomSheetState, bottomSheetPeekHeight, mainViewModel, playerViewModel, trafficViewModel)
        }
    }

    /**
     * Builds the crossfade between main tabs. The crossfade content gets the bottom padding, the
     * sheet state, the view models, the literal 0 and this activity.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun TabContent(
        modifier: Modifier = Modifier,
        currentTab: MainTab,
        mainViewModel: MainViewModel,
        playerViewModel: PlayerViewModel,
        trafficViewModel: TrafficViewModel,
        bottomSheetState: BottomSheetState,
        sheetPeekHeight: Dp,
    ) {
        playerViewModel.channelMetadataFlow.collectAsStateWithLifecycle().value
        // leave room for the sheet only while it is expanded
        val bottomPadding = if (bottomSheetState.isExpanded) sheetPeekHeight else 0.dp
        // Crossfade animates whenever currentTab changes, rendering the outgoing and incoming tab
        // together during the transition.
        Crossfade(
            targetState = currentTab,
            modifier = modifier,
            label = "switch tab transition",
            content = TabCrossfadeContent(
                mainViewModel,
                bottomPadding,
                bottomSheetState,
                trafficViewModel,
                0,
                playerViewModel,
                this,
            ) as @Composable (MainTab) -> Unit,
        )
    }

    companion object {

        internal val TAG = MainActivity::class.java.simpleName

        /**
         * The same key is written by startMainTabActivity and read then removed by
         * switchToTabFromIntent.
         */
        private const val KEY_TO_SELECT_TAB_BY_TAG = "select_tab_by_tag"
        /**
         * The three request codes must stay distinct because onRequestPermissionsResult routes
         * results by them, and any other code goes to super.
         */
        private const val REQUEST_CODE_LOCATION = 1005
        private const val REQUEST_CODE_PHONE_STATE = 1006
        private const val REQUEST_CODE_POST_NOTIFICATION = 1007

        /**
         * NEW_TASK allows starting from a non-activity context. SINGLE_TOP together with
         * REORDER_TO_FRONT brings an existing instance forward, which then gets the intent through
         * onNewIntent.
         */
        @JvmStatic
        fun startMainTabActivity(
            context: Context,
            alarm: AlarmRecord,
            selectTabByTag: String?,
        ) {
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra("PARAM_ALERT_ID", alarm.id)
                putExtra(KEY_TO_SELECT_TAB_BY_TAG, selectTabByTag)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            context.startActivity(intent)
        }
    }
}
