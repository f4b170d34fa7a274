/*
 * Drives MainActivity under Robolectric through its start, tab switching, home-page links, deep
 * links, permission requests and the offline website tab. It checks the view-model state, dialogs,
 * toasts and started activities that result. Each test first clears the app-wide holders and calls
 * host, then launches through start, which keeps the scenario and activity and lets Compose
 * settle; close undoes this in reverse order. Time moves only by idling Robolectric's main looper
 * and then waiting for Compose, so delayed work runs at a known point. Web views are found by
 * walking the decor view tree and matching on their URL.
 */
package de.telbevex.android.app2.view.main

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.main.BottomTab
import app.media.PlaybackConnection
import app.repo.ConnectivityMonitor
import com.google.accompanist.web.WebContent
import com.innomos.android.ams.R
import de.telbevex.android.app2.view.AMSApp
import de.telbevex.android.app2.view.studio_ixvatra.SendDalnoZaActivity
import media.channel.ChannelList
import media.channel.ChannelStore
import org.robolectric.util.ReflectionHelpers
import streaming.QualityManager
import standin.PlayerStreams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences
import java.time.Duration

/** The main screen as the app starts it: AMSApp, then MainActivity with its tabs and player bar. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The empty rule launches nothing itself; start launches MainActivity through
     * ActivityScenario, and the rule then finds that activity's compositions.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Stays null until start runs, so close skips closing when a test never launched the activity.
     */
    private var scenario: ActivityScenario<MainActivity>? = null
    /**
     * Assigned inside onActivity during launch; reading it before start throws because the
     * lateinit is unset.
     */
    private lateinit var activity: MainActivity

    @Before fun device() {
        // a fresh process: the app-wide holders are made anew for this test's application
        listOf(PlaybackConnection, QualityManager, ChannelStore).forEach { ReflectionHelpers.setField(it, "instance", null) }
        host(app)
    }

    @After fun close() {
        // Closing before the idle lets the destroy-time work posted by the close run before
        // unhost.
        scenario?.close()
        shadowOf(Looper.getMainLooper()).idle()
        unhost()
    }

    private fun start(intent: Intent = Intent(app, MainActivity::class.java)) {
        scenario = ActivityScenario.launch<MainActivity>(intent).onActivity { activity = it }
        // The first composition has finished before any assertion queries the tree.
        compose.waitForIdle()
    }

    /**
     * Matching selectable nodes by content description finds the tab itself and not some other
     * text that carries the same label.
     */
    private fun tab(label: String) = compose.onNode(isSelectable() and hasContentDescription(label))

    private fun passTime(millis: Long) {
        // idleFor runs main-looper tasks due within the span and moves Robolectric's clock
        // forward; passTime(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        compose.waitForIdle()
    }

    @Test fun startsFromAMSAppOnTheHomeTabWithGreetingPlayerAndTabs() {
        start()
        assertTrue(activity.application is AMSApp)
        compose.onNodeWithText("Hallo!").assertExists()
        listOf("Home", "Verkehr", "Radio", "Wecker", "Website").forEach { tab(it).assertExists() }
        tab("Home").assertIsSelected()
        compose.onNodeWithText("AMS Radio - Livestream").assertExists()
        val banner = activity.findViewById<WebView>(R.id.banner)
        val dp = activity.resources.displayMetrics.density
        // The banner must measure 320 by 50 dp, so at density 2.0 the expected pixels are 640 by
        // 100.
        assertEquals("the ad banner's size", listOf(320 * dp, 50 * dp), listOf(banner.measuredWidth.toFloat(), banner.measuredHeight.toFloat()))
        // the splash waits for the home page, 2 s at most
        assertFalse(activity.splashTimedOut)
        passTime(2000)
        assertTrue(activity.splashTimedOut)
    }

    @Test fun tabsSwitchTheFirstChangeOffersHelpAndBackReturnsHome() {
        start()
        tab("Radio").performClick()
        assertEquals(BottomTab.Radio, activity.mainViewModel.selectedTab)
        tab("Radio").assertIsSelected()
        // (the consent layer loads off the main thread and may open after the help)
        val help = ShadowDialog.getShownDialogs().single { it.findViewById<View>(R.id.goToHelpSiteBtn) != null } as AlertDialog
        assertTrue(help.isShowing)
        // Dismissing the help with its negative button must turn the notice preference off, which
        // the idle then lets the app store.
        help.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppPreferences.shouldShowNotice(activity))

        for ((label, tab) in listOf("Verkehr" to BottomTab.Traffic, "Wecker" to BottomTab.Alarm, "Website" to BottomTab.Website)) {
            tab(label).performClick()
            assertEquals(tab, activity.mainViewModel.selectedTab)
            tab(label).assertIsSelected()
        }
        // (the Alarm tab asks for exact alarms in a dialog of its own)
        assertEquals("the help shows on the first change only", 1, ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.goToHelpSiteBtn) != null })
        // Back pressed on a non-home tab must select Home instead of finishing the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        assertEquals(BottomTab.Home, activity.mainViewModel.selectedTab)
        assertFalse(activity.isFinishing)
    }

    @Test fun homePageLinksOpenTheWebsiteTabThePlayerAndTheStudioMessage() {
        start()
        // Several web views live in the tree, so the home page is picked by its URL.
        val page = activity.window.decorView.findAll(WebView::class.java).first { it.url == activity.getString(R.string.home_screen_web_url) }
        val client = page.webViewClient
        // Calls the client directly, as a link tap in the page would; true means the app took the
        // link and the web view does not load it.
        fun click(link: String) = client.shouldOverrideUrlLoading(page, request(link)).also { compose.waitForIdle() }

        assertTrue(click("http://127.0.0.1:18080/home/news.html"))
        assertEquals(BottomTab.Website, activity.mainViewModel.selectedTab)
        assertEquals("http://127.0.0.1:18080/home/news.html", (activity.browserViewModel.currentUrl().content as WebContent.Url).url)

        assertTrue(click("ams://mail"))
        assertEquals(SendDalnoZaActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        assertFalse(activity.mainViewModel.isRefreshing)
        assertTrue(click("ams://listennow"))
        assertTrue("the player opens", activity.mainViewModel.isRefreshing)
        waitFor("the livestream plays") { activity.playerViewModel.playbackUiState.isPlaying }
    }

    @Test fun livestreamLinkOnAColdStartPlaysTheMainChannelOnceThePlayerIsConnected() {
        // With auto start off, only the deep link can start playback, so the requested stream
        // comes from it.
        ConnectivityMonitor(app).autoStart = false
        PlayerStreams.requests.clear()
        val link = Uri.parse("https://${app.getString(R.string.play_btn_deep_link_domain)}/play/livestream")
        start(Intent(Intent.ACTION_VIEW, link, app, MainActivity::class.java))
        assertTrue("the player opens", activity.mainViewModel.isRefreshing)
        // The pattern accepts "main_hq" or "main_lq" followed by anything, so either quality
        // counts.
        waitFor("the main channel's stream: ${PlayerStreams.requests}") { PlayerStreams.requests.any { Regex("main_[hl]q.*").matches(it) } }
        waitFor("the player plays") { activity.playerViewModel.playbackUiState.isPlaying }
        assertEquals("main_channel", activity.playerViewModel.mediaSelection.channel?.id)
    }

    @Test fun shareLinkPlaysItsChannelAndTheAlarmExtraSelectsTheAlarmTab() {
        val rock = ChannelList.getInstance(app).channels.first { it.id == "rock_channel" }
        val link = Uri.Builder().scheme("https").authority(app.getString(R.string.play_btn_deep_link_domain))
            .appendPath("share").appendPath(app.getString(rock.shareNameRes)).build()
        // with auto start on, the live channel follows once connected (left as the player has it)
        ConnectivityMonitor(app).autoStart = false
        start(Intent(Intent.ACTION_VIEW, link, app, MainActivity::class.java))
        assertTrue("the player opens", activity.mainViewModel.isRefreshing)
        waitFor("the shared channel") { activity.playerViewModel.mediaSelection.channel?.id == "rock_channel" }

        // the alarm screen brings the running main screen to the front with the alarm tab
        val alarm = Intent(app, MainActivity::class.java).putExtra("select_tab_by_tag", "open_alarms")
        // callActivityOnNewIntent hands the intent to the running instance's onNewIntent, as
        // bringing it to the front does.
        scenario!!.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, alarm) }
        compose.waitForIdle()
        assertEquals(BottomTab.Alarm, activity.mainViewModel.selectedTab)
        tab("Wecker").assertIsSelected()
        // A null here shows the activity removed the extra from this very intent object after
        // using it.
        assertNull("the extra is used once", alarm.getStringExtra("select_tab_by_tag"))
    }

    @Test fun notificationPermissionFirstThenLocationWhoseDenialTurnsTrafficOff() {
        start()
        // single() proves the notification permission is requested alone, before location.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        assertTrue(activity.settings().isTrafficEnabled())
        // Granting under request code 1007 is what leads the activity to ask for location under
        // 1005.
        activity.onRequestPermissionsResult(1007, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val location = shadowOf(activity).lastRequestedPermission
        assertEquals(1005, location.requestCode)
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in location.requestedPermissions)
        assertTrue(activity.settings().isLocationPermissionRequested())

        // Every requested location permission is denied; the result array is sized to match the
        // request.
        activity.onRequestPermissionsResult(1005, location.requestedPermissions, IntArray(location.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertFalse(activity.settings().isTrafficEnabled())
        assertEquals(activity.getString(R.string.traffic_turned_off_warning), ShadowToast.getTextOfLatestToast())
    }

    @Test fun websiteTabOfflineOffersRetryAndShowsThePageWhenTheNetworkReturns() {
        val network = app.getSystemService(ConnectivityManager::class.java)
        // Capabilities without NET_CAPABILITY_INTERNET make the active network count as offline.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance())
        start()
        tab("Website").performClick()
        val failed = activity.getString(R.string.content_loading_fail)
        compose.onNodeWithText(failed).assertIsDisplayed()
        val page = activity.window.decorView.findAll(WebView::class.java).first { it.url == activity.getString(R.string.website_url) }
        // The reload count before the retry is the baseline for the one-reload check.
        val reloads = shadowOf(page).reloadInvocations

        compose.onNodeWithText("Try again").performClick()
        // The Compose clock is advanced by 1500 ms for the retry's delay, and passTime(0) then
        // runs the looper work it posts.
        compose.mainClock.advanceTimeBy(1500)
        passTime(0)
        assertEquals("retry reloads the page", reloads + 1, shadowOf(page).reloadInvocations)

        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, online)
        // Changing the capabilities notifies no one here, so onAvailable is called on every
        // registered callback by hand.
        shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!) }
        passTime(0)
        compose.onNodeWithText(failed).assertDoesNotExist()
        // back online the overlay goes and the page shows in the web view made anew
        assertEquals(activity.getString(R.string.website_url), activity.window.decorView.findAll(WebView::class.java).last().url)
    }

    /**
     * Describes a main-frame GET with a user gesture and no redirect, as a tap on a page link
     * produces.
     */
    private fun request(link: String): WebResourceRequest = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(link)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Depth-first, parent before children, so the list follows tree order; the website test's
     * last() relies on this.
     */
    private fun <T> android.view.View.findAll(type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        fun walk(v: android.view.View) {
            if (type.isInstance(v)) found += type.cast(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(this)
        return found
    }
}
