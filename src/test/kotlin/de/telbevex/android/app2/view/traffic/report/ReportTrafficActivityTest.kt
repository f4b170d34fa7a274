package de.telbevex.android.app2.view.traffic.report

import android.Manifest
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.longClick
import androidx.test.core.app.ApplicationProvider
import app.consent.ConsentTestState
import app.consent.UsercentricsHelper
import app.repo.ConnectivityMonitor
import com.google.android.gms.maps.model.LatLng
import de.telbevex.android.app2.view.main.gpsFix
import de.telbevex.android.app2.view.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import standin.TrafficRoutes
import java.time.Duration
import kotlin.math.pow

// A phone's height: the form (with its 400 dp map) does not scroll.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class ReportTrafficActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Before the screen starts: location permitted and on in the device, off in the app. */
    @get:Rule(order = 0)
    val before = object : ExternalResource() {
        override fun before() {
            StandInServer.start()
            StandInServer.clearPosted()
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "melder-aktivitaet")
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            shadowOf(locationManager).setLocationEnabled(true)
            ConnectivityMonitor(app).locationEnable = false
            // The user gave map consent: the form shows its map.
            ConsentTestState.mapConsent(UsercentricsHelper.ConsentStatus.APPROVED)
        }

        override fun after() = ConsentTestState.reset()
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ReportTrafficActivity>()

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
    fun aReportWithAnAddressLookedUpReachesTheServerAndASecondHitsTheLimit() {
        val vm = compose.activity.viewModel
        // The user gave places consent too: typed addresses are looked up.
        ConsentTestState.placesConsent(UsercentricsHelper.ConsentStatus.APPROVED)

        compose.onNodeWithText("Was möchtest du melden?").performClick()
        compose.onNodeWithText("Unfall").performClick()
        // The field holds the station's address, which the pin starts on: the user types over it.
        field("Ort").performTextReplacement("Verler Straße Gütersloh")
        // The field's confirm button looks the address up and sets the pin there.
        compose.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction() and hasText("Ort"))).performClick()
        waitFor { vm.selectedLocation == LatLng(51.9001, 8.3790) }
        field("Richtung").performTextInput("stadteinwärts")
        field("Beschreibung").performTextInput("Zwei Autos, rechte Spur blockiert")
        send()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sent = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Danke! Deine Meldung wurde gesendet.", dialogText(sent))
        val form = TrafficRoutes.form(StandInServer.posted(TrafficRoutes.REPORT_PATH).single())
        assertEquals(listOf("5", "Verler Straße Gütersloh", "stadteinwärts", "Zwei Autos, rechte Spur blockiert"),
            listOf("Art", "Adresse", "Richtung", "Beschreibung").map { form[it] })

        // The sent texts are cleared; the same reporter again within five minutes gets the limit.
        ShadowDialog.reset()
        field("Richtung").performTextInput("stadtauswärts")
        send()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val limit = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Du kannst nur alle 5 Minuten eine Meldung senden.", dialogText(limit))
        limit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertFalse(compose.activity.isFinishing)
        // Only the sent report's dialog closes the form.
        sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(compose.activity.isFinishing)
    }

    @Test
    fun aTypedAddressIsSuggestedAndLookedUpOnlyWithPlacesConsent() {
        val vm = compose.activity.viewModel
        waitFor { vm.selectedLocation == vm.defaultLocation }
        // Map consent alone (the rule's): the typed text goes to no places search, confirmed or not.
        field("Ort").performTextReplacement("Verler Straße")
        compose.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction() and hasText("Ort"))).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        compose.waitForIdle()
        assertEquals(emptyList<Any>(), vm.addressSuggestions)

        ConsentTestState.placesConsent(UsercentricsHelper.ConsentStatus.APPROVED)
        field("Ort").performTextReplacement("Verler Straße G")
        waitFor { vm.addressSuggestions.any { it.text.startsWith("Verler Straße") } }
        // By the time these suggestions came, a lookup of the confirmed text would have moved the pin.
        assertEquals(vm.defaultLocation, vm.selectedLocation)
    }

    private fun deviceAt(position: LatLng) = gpsFix(app, position.latitude, position.longitude)

    private fun locateMe() = compose.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction() and hasText("Ort"))).performClick()

    @Test
    fun locateMeFillsTheAddressTheGeocoderKnowsForTheDevicesPositionAndKeepsItWhereItKnowsNone() {
        val vm = compose.activity.viewModel
        // A fix beside Bielefelder Straße in Gütersloh (adressen.json).
        val position = LatLng(51.9180, 8.3975)
        deviceAt(position)
        ConnectivityMonitor(app).locationEnable = true
        waitFor { vm.readyToConfirm.value }

        locateMe()
        waitFor { vm.selectedLocation == position }
        assertEquals("Bielefelder Straße, 33330,  Gütersloh,  Deutschland", vm.addressText)

        // Out in the fields, where the geocoder knows no address: the pin follows, the address stays.
        val farFromAnyAddress = LatLng(51.9400, 8.3000)
        deviceAt(farFromAnyAddress)
        locateMe()
        waitFor { vm.selectedLocation == farFromAnyAddress }
        assertEquals("Bielefelder Straße, 33330,  Gütersloh,  Deutschland", vm.addressText)
    }

    @Test
    fun aPinSetOnTheMapFillsTheAddressThereInsteadOfTheStations() {
        val vm = compose.activity.viewModel
        // Without the device's location the pin and the address are the station's.
        waitFor { vm.selectedLocation == vm.defaultLocation }
        assertEquals("Berliner Straße, 33330,  Gütersloh,  Deutschland", vm.addressText)

        // A long press on Verler Straße, south of the station, in the map centred on the station at zoom 15.
        compose.onNodeWithTag("GoogleMap").performTouchInput {
            val degreesPerPx = 360.0 / (256.0 * density * 2.0.pow(15))
            longClick(center + Offset(((8.3790 - vm.defaultLocation.longitude) / degreesPerPx).toFloat(),
                ((vm.defaultLocation.latitude - 51.9001) / degreesPerPx).toFloat()))
        }
        waitFor { vm.selectedLocation != vm.defaultLocation }
        assertEquals("Verler Straße, 33332,  Gütersloh,  Deutschland", vm.addressText)
    }

    @Test
    fun locateMeAsksToActivateTheAppsLocationAndPointsToTheSettingsWhenTheDeviceLocationIsOff() {
        val vm = compose.activity.viewModel
        locateMe()
        val activate = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Möchtest du die Standortermittlung in der App aktivieren?", dialogText(activate))
        activate.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { vm.readyToConfirm.value }
        assertTrue(ConnectivityMonitor(app).locationEnable)

        // The device's location is switched off: the watcher takes the report's location away.
        shadowOf(locationManager).setLocationEnabled(false)
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        waitFor { !vm.submitEnabled }
        assertFalse(vm.readyToConfirm.value)
        locateMe()
        val settings = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Bitte aktiviere die Standortermittlung in den Einstellungen.", dialogText(settings))
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(compose.activity).nextStartedActivity.component?.className)
    }
}
