/*
 * Drives the consent flow end to end under Robolectric, with StandInServer answering the consent
 * requests. The main activity is created with its playback service bound so its start task runs.
 * Buttons are pressed in dialogs found by walking their view trees. The tests check per-service
 * statuses, Crashlytics collection and the JSON posted to the consents endpoint. Waiting polls
 * while idling the main looper, and the After step unhosts the service and resets shared consent
 * state.
 */
package app.consent

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.consent.UsercentricsHelper.ConsentStatus.APPROVED
import app.consent.UsercentricsHelper.ConsentStatus.DECLINED
import app.ui.firstlayer.UsercentricsSdk
import com.usercentrics.sdk.UsercentricsReadyStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonParser
import de.telbevex.android.app2.view.main.MainActivity
import de.telbevex.android.app2.view.main.hosted
import de.telbevex.android.app2.view.main.unhost
import de.telbevex.android.media.service.RadioPlaybackService
import android.content.ComponentName
import android.content.Intent
import android.service.media.MediaBrowserService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/** The consent jobs as the app runs them: AMSApp starts the consent core, the main screen's start (its start task) shows the banner, the second layer saves single services. */
@RunWith(RobolectricTestRunner::class)
class ConsentFlowTest {
    private lateinit var activity: ComponentActivity

    @Before
    fun start() {
        StandInServer.start()
        // AMSApp started the consent core with the application, before this test's stand-in server
        // was up; start it again as the app does.
        UsercentricsHelper.initialize(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        // Clearing the posted list after the consent core restarts means awaitPost sees only posts
        // made during the test's own steps.
        StandInServer.clearPosted()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        unhost()
        ConsentTestState.reset()
    }

    @Test
    fun firstStartShowsBannerAndAcceptAllApprovesAndIsStored() {
        startMainScreen()
        val banner = awaitDialog()
        assertTrue(texts(banner).contains("Datenschutz"))
        click(banner, "Alle akzeptieren")

        assertEquals(APPROVED, UsercentricsHelper.googleMapsStatus)
        assertEquals(APPROVED, UsercentricsHelper.googlePlacesStatus)
        assertEquals(APPROVED, UsercentricsHelper.firebaseStatus)
        assertEquals(true, FirebaseCrashlytics.getInstance().collectionEnabled)
        assertFalse(banner.isShowing)

        val posted = awaitPost()
        assertEquals("ACCEPT_ALL", posted["action"].asString)
        assertEquals("einstellungen-1", posted["settingsId"].asString)
        assertTrue(posted["consents"].asJsonArray.all { it.asJsonObject["status"].asBoolean })

        // A later start: the stored consents are applied without asking.
        ShadowDialog.reset()
        UsercentricsHelper.initialize(activity)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
        startMainScreen()
        var ready: UsercentricsReadyStatus? = null
        // Reads the ready status through the SDK's callbacks; shouldCollectConsent false means the
        // stored choice is applied and no banner appears.
        UsercentricsSdk.loadReadyStatus({ ready = it }, {})
        await { ready != null }
        assertFalse(ready!!.shouldCollectConsent)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(true, FirebaseCrashlytics.getInstance().collectionEnabled)
    }

    @Test
    fun denyDeclinesAllButEssentialAndSwitchesCrashReportingOff() {
        startMainScreen()
        click(awaitDialog(), "Ablehnen")

        assertEquals(DECLINED, UsercentricsHelper.googleMapsStatus)
        assertEquals(DECLINED, UsercentricsHelper.googlePlacesStatus)
        assertEquals(DECLINED, UsercentricsHelper.firebaseStatus)
        assertEquals(false, FirebaseCrashlytics.getInstance().collectionEnabled)
        // Maps each posted consent from templateId to status; the consent management entry stays
        // true even on deny.
        val consents = awaitPost()["consents"].asJsonArray.associate { it.asJsonObject["templateId"].asString to it.asJsonObject["status"].asBoolean }
        assertEquals(mapOf("Einwilligungsverwaltung" to true, "Google Maps" to false, "Google Maps Places" to false, "Firebase Crashlytics" to false), consents)
    }

    @Test
    fun privacyRowOpensSecondLayerWhereSingleServicesAreSaved() {
        var opened: Boolean? = null
        // showDetailedIfReady suspends, so it runs under runBlocking on its own thread while this
        // thread idles the looper and lets the layer show.
        Thread { opened = runBlocking { UsercentricsHelper.showDetailedIfReady(activity) } }.start()
        val layer = awaitDialog()
        await { opened != null }
        assertEquals(true, opened)
        val toggles = views(layer).filterIsInstance<CompoundButton>().associateBy { it.text.toString() }
        // The consent management switch is disabled so it cannot be turned off, and clicking
        // Google Maps turns on only that service before saving.
        assertFalse(toggles.getValue("Einwilligungsverwaltung").isEnabled)
        toggles.getValue("Google Maps").performClick()
        click(layer, "Speichern")

        assertEquals(APPROVED, UsercentricsHelper.googleMapsStatus)
        assertEquals(DECLINED, UsercentricsHelper.googlePlacesStatus)
        assertEquals(DECLINED, UsercentricsHelper.firebaseStatus)
        assertEquals("GRANULAR", awaitPost()["action"].asString)
    }

    /** The main screen's creation runs its start task; its player connects to the playback service. */
    private fun startMainScreen() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // Builds and hosts the playback service and registers its binder, so the activity's bind
        // to it connects instead of staying pending.
        val service = hosted(Robolectric.buildService(RadioPlaybackService::class.java))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RadioPlaybackService::class.java),
            service.onBind(Intent(MediaBrowserService.SERVICE_INTERFACE)))
        Robolectric.buildActivity(MainActivity::class.java).create()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls the condition every 10 ms for up to 30 seconds, idling the main looper each round so
     * posted work runs; on expiry it fails with "timed out".
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(10)
        }
    }

    private fun awaitDialog(): Dialog {
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    private fun awaitPost(): com.google.gson.JsonObject {
        await { StandInServer.posted("/consent/consents").isNotEmpty() }
        // Parses only the latest post to the consents endpoint, so a later post in a test takes
        // the place of earlier ones.
        return JsonParser.parseString(StandInServer.posted("/consent/consents").last().text).asJsonObject
    }

    private fun views(dialog: Dialog): List<View> {
        val all = mutableListOf<View>()
        // Collects the view and all its descendants depth first, starting from the window's decor
        // view so buttons in any nested layout are found.
        fun walk(v: View) { all += v; if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }
        walk(dialog.window!!.decorView)
        return all
    }

    private fun texts(dialog: Dialog) = views(dialog).filterIsInstance<TextView>().map { it.text.toString() }

    private fun click(dialog: Dialog, label: String) {
        // Matches a button by its exact visible label; the assertion message lists every text on
        // the dialog to show what was there instead.
        val button = views(dialog).filterIsInstance<Button>().firstOrNull { it.text.toString() == label }
        assertNotNull("no button $label in ${texts(dialog)}", button)
        button!!.performClick()
        idle()
    }
}
