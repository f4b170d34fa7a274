package de.telbevex.android.app2.view.traffic.report

import android.Manifest
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.consent.UsercentricsHelper
import app.consent.UsercentricsHelper.ConsentStatus
import app.repo.ConnectivityMonitor
import com.google.android.gms.maps.model.LatLng
import de.telbevex.android.app2.view.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import standin.TrafficRoutes
import java.time.Duration

// A phone's height: the form (with its 400 dp map) does not scroll.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class ReportTrafficActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var scenario: ActivityScenario<ReportTrafficActivity>

    @Before
    fun setUp() {
        StandInServer.start()
        StandInServer.clearPosted()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "melder-aktivitaet")
    }

    @After
    fun tearDown() {
        scenario.moveToState(Lifecycle.State.DESTROYED)
        consent(ConsentStatus.UNDEFINED)
    }

    /** What the consent dialog's answer sets for maps and places. */
    private fun consent(status: ConsentStatus) {
        val maps = UsercentricsHelper::class.java.getDeclaredField("googleMapsStatus\$delegate").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (maps.get(null) as MutableState<ConsentStatus>).value = status
        UsercentricsHelper::class.java.getDeclaredField("googlePlacesStatus").apply { isAccessible = true }.set(null, status)
    }

    private fun launch(): ReportTrafficViewModel {
        scenario = ActivityScenario.launch(ReportTrafficActivity::class.java)
        lateinit var vm: ReportTrafficViewModel
        scenario.onActivity { vm = it.viewModel }
        return vm
    }

    private fun waitFor(condition: () -> Boolean) {
        val giveUp = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < giveUp) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.waitForIdle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun dialogText(dialog: Dialog) = dialog.findViewById<TextView>(android.R.id.message).text.toString()

    private fun field(label: String): SemanticsNodeInteraction = compose.onNode(hasSetTextAction() and hasText(label))

    private fun send() = compose.onNode(hasText("Melden") and hasClickAction()).performClick()

    @Test
    fun aReportWithAnAddressFromTheSearchReachesTheServerAndASecondHitsTheLimit() {
        consent(ConsentStatus.APPROVED)
        val vm = launch()

        compose.onNodeWithText("Was möchtest du melden?").performClick()
        compose.onNodeWithText("Unfall").performClick()
        field("Ort").performTextInput("Verler")
        // Suggestions come a second after typing stops.
        waitFor { vm.addressSuggestions.isNotEmpty() }
        compose.onNodeWithText("Verler Straße, 33332 Gütersloh, Deutschland").performClick()
        waitFor { vm.selectedLocation == LatLng(51.9001, 8.3790) }
        field("Richtung").performTextInput("stadteinwärts")
        field("Beschreibung").performTextInput("Zwei Autos, rechte Spur blockiert")
        send()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Danke! Deine Meldung wurde gesendet.", dialogText(ShadowDialog.getLatestDialog()))
        val form = TrafficRoutes.form(StandInServer.posted(TrafficRoutes.REPORT_PATH).single())
        assertEquals(listOf("5", "Verler Straße, 33332 Gütersloh, Deutschland", "stadteinwärts", "Zwei Autos, rechte Spur blockiert"),
            listOf("Art", "Adresse", "Richtung", "Beschreibung").map { form[it] })

        // The sent texts are cleared; the same reporter again within five minutes gets the limit.
        ShadowDialog.reset()
        field("Richtung").performTextInput("stadtauswärts")
        send()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Du kannst nur alle 5 Minuten eine Meldung senden.", dialogText(ShadowDialog.getLatestDialog()))
    }

    @Test
    fun locateMeAsksToActivateTheAppsLocationAndPointsToTheSettingsWhenTheDeviceLocationIsOff() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
        ConnectivityMonitor(app).locationEnable = false
        val vm = launch()
        val locateMe = compose.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction() and hasText("Ort")))

        locateMe.performClick()
        val activate = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Möchtest du die Standortermittlung in der App aktivieren?", dialogText(activate))
        activate.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { vm.readyToConfirm.value }
        assertTrue(ConnectivityMonitor(app).locationEnable)

        // The device's location is switched off: the watcher takes the report's location away.
        shadowOf(locationManager).setLocationEnabled(false)
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        waitFor { !vm.submitEnabled }
        assertFalse(vm.readyToConfirm.value)
        locateMe.performClick()
        val settings = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Bitte aktiviere die Standortermittlung in den Einstellungen.", dialogText(settings))
        settings.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        scenario.onActivity {
            assertEquals(SettingsActivity::class.java.name, shadowOf(it).nextStartedActivity.component?.className)
        }
    }
}
