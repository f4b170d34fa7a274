package wn

import android.app.Application
import de.telbevex.android.app2.view.AMSApp
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import ce.Initializer
import daltalix.SzmTracker
import daltalix.TrackingSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.MeasureRoutes
import standin.StandInServer
import tracking.ScreenTracker

/** The measurement jobs as AMSApp and the screens drive them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MeasurementTrackerTest {

    private val app: AMSApp = ApplicationProvider.getApplicationContext()

    @Before
    fun fresh() {
        // AMSApp.onCreate already started the library for this test; the reset lets each test
        // start it itself.
        resetLibrary(app)
        StandInServer.start()
        // So that posted() sees only this test's requests.
        StandInServer.clearPosted()
    }

    /** Leaves the library as a fresh process has it, for the tests after this one. */
    @After
    fun done() = resetLibrary(app)

    @Test
    fun startFetchesTheConfigFromTheServer() {
        startAsAmsAppDoes(app)
        // The config arrives asynchronously; its version shows the fetch finished before the
        // posted request is read.
        await { SzmTracker.getInstance().session.config?.configVersion == "1.1" }
        val request = StandInServer.posted("/measure/config/szm").last()
        assertTrue(request.text.contains("\"offerIdentifier\":\"ams-angebot\""))
        assertTrue(AMSApp.measurement.application === app)
        assertTrue(SzmTracker.getInstance().isSessionActive)
    }

    @Test
    fun screensShownReachTheEventServerInBatches() {
        // no consent tool data (nothing in the app writes IABTCF_* keys): the shipped config sends all the same
        startAsAmsAppDoes(app)
        await { SzmTracker.getInstance().session.config?.configVersion == "1.1" }

        // A screen composed in a started activity, one tracked from onCreate, then the app leaves
        // the foreground, which sends what is still collected.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create()
        activity.get().setContent { ScreenTracker.TrackScreen("Startseite") }
        activity.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        // Tracked directly rather than composed: the second view.appeared.
        analytics.AppBars.trackScreen("Playlist")
        activity.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()

        fun sent() = MeasureRoutes.batches().flatMap { b -> b.getAsJsonArray("events").map { it.asJsonObject } }
            .map { it.get("identifier").asString + "." + it.get("state").asString }
        await { "session.enterBackground" in sent() }
        // Batches are posted from the library's dispatcher threads: their arrival order may vary.
        assertEquals(listOf("session.start", "session.enterForeground", "view.appeared", "view.appeared", "session.enterBackground").sorted(), sent().sorted())
        assertEquals(listOf("Playlist", "Startseite"), MeasureRoutes.screensSeen().sorted())
        // Fewer batches than events means at least one batch carried several events.
        assertTrue(MeasureRoutes.batches().size < sent().size)      // collected into batches
        assertEquals("ams-angebot", MeasureRoutes.batches().last().get("offerIdentifier").asString)
    }

    companion object {
        /** The app starts as a fresh process would: AMSApp.onCreate sets measurement up and starts it. */
        fun startAsAmsAppDoes(app: AMSApp) {
            app.onCreate()
        }

        /**
         * The library keeps process-wide state, and AMSApp has already started it for this test:
         * each test starts as a freshly installed app's process would.
         */
        fun resetLibrary(app: Application) {
            // Tasks a previous test left on the tracking thread (e.g. the background dispatch)
            // must not run on this test's session.
            repeat(2) {
                // Two rounds: a task run while draining the first time may queue another, which
                // the second round waits for.
                val thread = TrackingSession.trackingThread
                if (thread != null && thread.isAlive && thread.handler != null) {
                    val done = java.util.concurrent.CountDownLatch(1)
                    // The latch task runs after everything already queued on that handler, so the
                    // countdown marks that queue drained.
                    thread.handler.post { done.countDown() }
                    // A stuck thread costs at most 5 s per round; the reset goes on either way.
                    done.await(5, java.util.concurrent.TimeUnit.SECONDS)
                }
                Thread.sleep(200)
            }
            // Each process-wide field goes back to its start value.
            daltalix.SzmTracker.instance = null
            TrackingSession.application = null
            TrackingSession.resumed = true
            TrackingSession.startedActivityCount = 0
            TrackingSession.activities.clear()
            // Files under filesDir/daltalix are deleted as well, so nothing stored carries over.
            java.io.File(app.filesDir, "daltalix").deleteRecursively()
        }

        /** What a consent tool writes when the user accepts: vendor 730 and the given purposes. */
        fun giveTcfConsent(app: Application, purposes: String) {
            // Vendor 730 is the 730th character of the vendor string: 729 zeros then 1. commit
            // writes synchronously, before the caller goes on.
            preferences.PreferencesHelper.getDefaultPreferences(app).edit()
                .putString("IABTCF_TCString", "CP-platzhalter")
                .putInt("IABTCF_PolicyVersion", 4)
                .putInt("IABTCF_gdprApplies", 1)
                .putString("IABTCF_VendorConsents", "0".repeat(729) + "1")
                .putString("IABTCF_PurposeConsents", purposes)
                .commit()
        }

        fun await(seconds: Int = 15, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + seconds * 1000L
            while (!condition()) {
                // Throws IllegalStateException once the time is up; the condition is checked
                // first, so one already true never idles.
                check(System.currentTimeMillis() < end) { "condition not met in $seconds s" }
                // Work posted back to the main looper runs only when idled here, not while the
                // test thread sleeps.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
    }
}
