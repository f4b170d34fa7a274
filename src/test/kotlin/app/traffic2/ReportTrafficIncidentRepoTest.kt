/*
 * Sends speed-camera reports through ReportTrafficIncidentRepo to StandInServer and checks the
 * form fields it posts. It also checks how the server's answers map to SendReportResult. The
 * reporter's details are stored through ConnectivityMonitor first, and each report sets
 * ANDROID_ID, which comes back as DeviceId.
 */
package app.traffic2

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.repo.ConnectivityMonitor
import kotlinx.coroutines.runBlocking
import model.IncidentType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import standin.TrafficRoutes

/**
 * With a plain Application configured, Robolectric does not create the app's own Application
 * class, so none of its start-up work runs here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportTrafficIncidentRepoTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        StandInServer.start()
        // Clearing the earlier posts lets single() below check that the first report made exactly
        // one post.
        StandInServer.clearPosted()
    }

    private fun reportFrom(device: String): SendReportResult {
        // Writing ANDROID_ID before each report is what lets each call act as a different device.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        return runBlocking {
            ReportTrafficIncidentRepo(app).sendReport(IncidentType.SPEED_CAMERA, "Verler Straße, Gütersloh", "stadteinwärts", "Mobiles Messgerät", "50")
        }
    }

    @Test
    fun postsTheFormAndMapsTheServersAnswers() {
        ConnectivityMonitor(app).apply {
            firstName = "Erika"
            lastName = "Muster"
            telephoneForInfo = "05241 1234"
            userResidence = "Gütersloh"
        }

        assertEquals(SendReportResult.Added, reportFrom("geraet-1"))
        val form = TrafficRoutes.form(StandInServer.posted(TrafficRoutes.REPORT_PATH).single())
        // IncidentType.SPEED_CAMERA is sent as Art "0".
        assertEquals("0", form["Art"])
        assertEquals("Verler Straße, Gütersloh", form["Adresse"])
        assertEquals("stadteinwärts", form["Richtung"])
        assertEquals("Mobiles Messgerät", form["Beschreibung"])
        assertEquals("50", form["Tempolimit"])
        assertEquals("geraet-1", form["DeviceId"])
        assertEquals(listOf("Erika", "Muster", "05241 1234", "Gütersloh"), listOf("Vorname", "Nachname", "Telefon", "Wohnort").map { form[it] })

        // The same reporter within 5 minutes gets 406, another reporter does not; 400 is a failure.
        assertEquals(SendReportResult.Limit5Min, reportFrom("geraet-1"))
        assertEquals(SendReportResult.Added, reportFrom("geraet-2"))
        // An empty device id is what draws the 400 here.
        assertEquals(SendReportResult.Fail, reportFrom(""))
    }
}
