/*
 * Drives SettingsActivity and checks results where they are stored: ConnectivityMonitor
 * preferences, QualityManager, started or stopped services, the latest dialog and WebViews. The
 * helpers find things by visible text: row scrolls the single scrollable node to a text, switchOf
 * finds the toggle under a row's title, field finds an input by its label, and views walks the
 * View tree for classic widgets. StandInServer starts once for the class. The one test that calls
 * host relies on the @After unhost to destroy its services.
 */
package de.telbevex.android.app2.view.settings

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.repo.ConnectivityMonitor
import com.innomos.android.ams.R
import de.telbevex.android.app.services.LocationService
import de.telbevex.android.app2.view.AMSApp
import de.telbevex.android.app2.view.main.MainActivity
import de.telbevex.android.app2.view.main.host
import de.telbevex.android.app2.view.main.unhost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import app.media.PlaybackConnection
import media.channel.ChannelStore
import org.robolectric.util.ReflectionHelpers
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import streaming.QualityManager
import java.net.URL

/** The settings as the app opens them: SettingsActivity with its list and pages. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After fun close() = unhost()

    private val app: AMSApp = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each access builds a new ConnectivityMonitor over the application.
     */
    private val prefs get() = ConnectivityMonitor(app)

    /**
     * waitForIdle lets the first composition finish before nodes are searched.
     */
    private fun open(): ActivityScenario<SettingsActivity> =
        ActivityScenario.launch<SettingsActivity>(Intent(app, SettingsActivity::class.java)).also { compose.waitForIdle() }

    private fun row(text: String): SemanticsNodeInteraction {
        // Fails if the screen has more than one scrollable node, since onNode needs a single
        // match.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))
        return compose.onNodeWithText(text)
    }

    private fun switchOf(title: String): SemanticsNodeInteraction {
        row(title)
        // Title and switch must share a container for the ancestor match to find the switch.
        return compose.onNode(isToggleable() and hasAnyAncestor(hasText(title)))
    }

    /**
     * A field's label counts as its text, so the label must be unique on screen.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /**
     * Most pages close with Zurück, but the web pages close with Schließen.
     */
    private fun back(icon: String = "Zurück") = compose.onNodeWithContentDescription(icon).performClick().also { compose.waitForIdle() }

    /**
     * Walks the decor view recursively inside onActivity; the list is filled by the time
     * onActivity returns.
     */
    private fun <T : View> ActivityScenario<*>.views(type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        onActivity { activity ->
            fun walk(v: View) {
                if (type.isInstance(v)) found += type.cast(v)!!
                if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
            }
            walk(activity.window.decorView)
        }
        return found
    }

    @Test fun fromMainActivityHomeAndThePlayerPanelOpenTheSettings() {
        // a fresh process: the app-wide holders are made anew for this test's application
        listOf(PlaybackConnection, QualityManager, ChannelStore).forEach { ReflectionHelpers.setField(it, "instance", null) }
        // The services host binds are destroyed by the @After unhost.
        host(app)
        lateinit var main: MainActivity
        val home = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java)).onActivity { main = it }
        compose.waitForIdle()
        // nextStartedActivity pops the recorded Intent, so each call checks the next start in
        // order.
        fun opened(): Intent = shadowOf(main).nextStartedActivity.also {
            assertEquals(SettingsActivity::class.java.name, it.component!!.className)
        }
        // Home's settings icon beside the greeting
        compose.onNode(hasClickAction() and hasAnySibling(hasText("Hallo!"))).performClick()
        val fromHome = opened()
        // the player panel, opened from the player bar, has its own settings button
        compose.onNodeWithText("AMS Radio - Livestream").performClick()
        compose.onNodeWithContentDescription("Einstellungen").performClick()
        opened()

        // Launching the Intent from home confirms that it opens the screen titled Einstellungen.
        ActivityScenario.launch<SettingsActivity>(fromHome).use {
            compose.onNodeWithText("Einstellungen").assertExists()
        }
        home.close()
    }

    @Test fun myDataIsSavedAndShownAgainAfterReopening() {
        open().use {
            row("Meine Daten").performClick()
            // Replacement discards whatever text a field already holds.
            field("Vorname").performTextReplacement("Erika")
            field("Nachname").performTextReplacement("Muster")
            field("Telefon für Rückfragen").performTextReplacement("0171 2345678")
            field("Wohnort (Straße, PLZ, Ort)").performTextReplacement("Hauptstraße 5, 12345 Musterstadt")
            back()
            // Back returns to the list, whose row shows first and last name joined by a space.
            compose.onNodeWithText("Erika Muster").assertExists()
        }
        // Storage is checked after the activity closes, and a reopen then proves the values are
        // read back into the fields.
        assertEquals("Erika", prefs.firstName)
        assertEquals("Muster", prefs.lastName)
        assertEquals("0171 2345678", prefs.telephoneForInfo)
        assertEquals("Hauptstraße 5, 12345 Musterstadt", prefs.userResidence)

        open().use {
            row("Meine Daten").performClick()
            field("Vorname").assert(hasText("Erika"))
            field("Telefon für Rückfragen").assert(hasText("0171 2345678"))
        }
    }

    @Test fun togglesAreStoredForTheirUsersAndShownAgain() {
        // The manager is process-wide, so it is set on first to make the row click below turn it
        // off.
        QualityManager[app].setAutoChangeQuality(true) // the process-wide manager as a fresh start has it
        open().use {
            switchOf("Autostart").assertIsOn()
            row("Autostart").performClick()
            row("Automatische Streamqualität").performClick()
            row("Eilmeldungen").performClick()
        }
        // All three were switched off: autostart and breaking news in preferences, auto quality in
        // QualityManager.
        assertFalse(prefs.isAutoStartEnabled)
        assertFalse(QualityManager[app].autoChangeQualityEnabled.value)
        assertFalse(prefs.localBreakingNews)

        open().use {
            switchOf("Autostart").assertIsOff()
            switchOf("Automatische Streamqualität").assertIsOff()
            // Clicking the switch itself must also flip it.
            switchOf("Eilmeldungen").performClick()
            switchOf("Eilmeldungen").assertIsOn()
        }
        assertTrue(prefs.localBreakingNews)
    }

    @Test fun locationSwitchAsksForThePermissionFirst() {
        // With location off and no permission granted, the click must ask for permission instead
        // of switching on.
        prefs.locationEnable = false
        open().use { scenario ->
            switchOf("Ortungsdienste").assertIsOff()
            row("Ortungsdienste").performClick()
            scenario.onActivity { activity ->
                val request = shadowOf(activity).lastRequestedPermission
                // Both results passed back are 0, which is PERMISSION_GRANTED, matching the grant
                // just made on the application.
                assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
                shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                @Suppress("DEPRECATION")
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, 0))
            }
            compose.waitForIdle()
            // After the granted result, the switch is on, true is stored, and LocationService was
            // started.
            switchOf("Ortungsdienste").assertIsOn()
            assertTrue(prefs.locationEnable)
            scenario.onActivity {
                assertEquals(LocationService::class.java.name, shadowOf(it).nextStartedService.component!!.className)
            }
        }
    }

    @Test fun locationSwitchStartsOnWithThePermissionAndOffStopsTracking() {
        // With permission granted up front the switch shows on; turning it off must stop
        // LocationService and store false.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        open().use { scenario ->
            switchOf("Ortungsdienste").assertIsOn()
            row("Ortungsdienste").performClick()
            switchOf("Ortungsdienste").assertIsOff()
            scenario.onActivity {
                assertEquals(LocationService::class.java.name, shadowOf(it).nextStoppedService.component!!.className)
            }
        }
        assertFalse(prefs.locationEnable)
    }

    @Test fun privacySettingsRowOpensTheConsentLayer() {
        open().use {
            row("Datenschutzeinstellungen").performClick()
            // Polls 250 rounds of idling plus a 20 ms sleep, at least 5 s in all, and returns from
            // use as soon as a dialog shows.
            repeat(250) {
                if (ShadowDialog.getLatestDialog()?.isShowing == true) return@use
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        // If polling ran out, the latest dialog is missing or hidden and the assertion fails with
        // its message.
        val layer: Dialog? = ShadowDialog.getLatestDialog()
        assertTrue("consent layer shown", layer?.isShowing == true)
    }

    @Test fun termsPrivacyAndHelpPagesLoadTheirStandInPages() {
        // Each page title is paired with the URL resource its WebView must load.
        val pages = listOf(
            "Nutzungsbedingungen" to R.string.terms_of_use_url,
            "Datenschutz" to R.string.privacy_statement_url,
            "Zur Hilfe-Seite" to R.string.help_screen_url,
        )
        open().use { scenario ->
            for ((title, url) in pages) {
                row(title).performClick()
                compose.waitForIdle()
                // Exactly one WebView must exist; a page left open would make single() fail in the
                // next round.
                val web = scenario.views(WebView::class.java).single()
                assertEquals(app.getString(url), shadowOf(web).lastLoadedUrl)
                // Fetching the URL directly checks that the server serves a page with a heading,
                // since the WebView only records the URL here.
                assertTrue(URL(app.getString(url)).readText().contains("<h1>"))
                back("Schließen")
            }
        }
    }

    @Test fun aboutUsShowsTheContactsAsLinks() {
        open().use { scenario ->
            row("Über uns").performClick()
            compose.onNodeWithText("Redaktion").assertExists()
            val texts = scenario.views(TextView::class.java)
            // The email text must carry exactly one link, a mailto to the same address.
            val mail = texts.single { it.text.toString() == app.getString(R.string.redaktion_email) }
            val links = (mail.text as android.text.Spanned).getSpans(0, mail.text.length, URLSpan::class.java)
            assertEquals("mailto:" + app.getString(R.string.redaktion_email), links.single().url)
            // The studio number appears after the prefix Studio: and a space.
            assertNotNull(texts.singleOrNull { it.text.toString() == "Studio: " + app.getString(R.string.contacts_phone) })
            // The mobile site is shown as a host with port and path; its link is the stand-in's website page.
            val site = texts.single { it.text.toString() == app.getString(R.string.mobile_site) }
            assertEquals(StandInServer.baseUrl + "/shell/website", (site.text as android.text.Spanned).getSpans(0, site.text.length, URLSpan::class.java).single().url)
            back()
            compose.onNodeWithText("Einstellungen").assertExists()
        }
    }

    @Test fun versionLineShowsTheAppVersion() {
        open().use {
            // Read from the package, so the check follows whatever version the build sets.
            val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
            row("Version $version").assertExists()
        }
    }

    companion object {
        /**
         * Started once before any test opens the activity, so pages and links fetched by the tests
         * resolve.
         */
        @BeforeClass @JvmStatic fun server() = StandInServer.start()
    }
}
