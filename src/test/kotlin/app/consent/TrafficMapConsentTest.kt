/*
 * Drives the traffic screen through the map-consent flow. setUp restarts the consent core and
 * makes Robolectric hand out a created DataService when it is bound. The test then runs
 * StartupTask, declines in the first dialog and checks the placeholder. It opens the settings from
 * the placeholder, switches Google Maps on, saves, and checks that the placeholder is gone. The
 * helpers find dialogs through ShadowDialog and buttons through the dialog window's view tree,
 * idling the main looper so queued work runs. tearDown disposes the view model and puts the
 * consent flags back.
 */
package app.consent

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import androidx.activity.ComponentActivity
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.traffic.TrafficScreenWithState
import app.traffic.TrafficViewModel
import de.telbevex.android.app.services.DataService
import helpers.StartupTask
import `in`.AmsDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/** The traffic map follows the map consent: hidden after "Ablehnen", its placeholder reopens the settings, shown once Google Maps is allowed. */
@OptIn(ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
class TrafficMapConsentTest {
    @get:Rule
    val compose = createComposeRule()

    private val store = ViewModelStore()

    @Before
    fun setUp() {
        StandInServer.start()
        // AMSApp started the consent core with the application, before this test's stand-in server
        // was up; start it again as the app does.
        UsercentricsHelper.initialize(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        // Clears the AmsDatabase instance that an earlier test in the same process may have set.
        AmsDatabase.instance = null
        val app = ApplicationProvider.getApplicationContext<Application>()
        val service = Robolectric.buildService(DataService::class.java).create().get()
        // From here on, a bindService call naming DataService is given this binder instead of
        // starting the service.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DataService::class.java), service.onBind(null))
    }

    @After
    fun tearDown() {
        store.clear()
        // The reset keeps the APPROVED map consent granted here from reaching later test classes.
        ConsentTestState.reset()
    }

    @Test
    fun mapShowsOnlyWithMapConsent() {
        StartupTask(Robolectric.buildActivity(ComponentActivity::class.java).setup().get()).run()
        click(awaitDialog(), "Ablehnen")

        // The view model lives in this test's store, so store.clear() in tearDown disposes it.
        val vm = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[TrafficViewModel::class.java]
        compose.setContent { TrafficScreenWithState(0.dp, 0.dp, rememberBottomSheetState(BottomSheetValue.Collapsed), vm) }
        compose.onNodeWithText("Die Karte wird von Google Maps bereitgestellt. Dafür ist deine Einwilligung nötig.").assertExists()

        // Forgets the first-layer dialog, so that getLatestDialog can only return a dialog opened
        // after this point.
        ShadowDialog.reset()
        compose.onNodeWithText("Einwilligung verwalten").performClick()
        val layer = awaitDialog()
        views(layer).filterIsInstance<CompoundButton>().first { it.text == "Google Maps" }.performClick()
        click(layer, "Speichern")

        assertEquals(UsercentricsHelper.ConsentStatus.APPROVED, UsercentricsHelper.googleMapsStatus)
        // Lets the composition pick up the changed map consent before the placeholder is looked
        // for again.
        compose.waitForIdle()
        compose.onNodeWithText("Die Karte wird von Google Maps bereitgestellt. Dafür ist deine Einwilligung nötig.").assertDoesNotExist()
    }

    private fun awaitDialog(): android.app.Dialog {
        // Polls for up to 30 seconds, running the main looper's queued work each round and
        // sleeping 10 ms. Once time runs out, check throws IllegalStateException with "no dialog".
        val end = System.currentTimeMillis() + 30_000
        while (ShadowDialog.getLatestDialog()?.isShowing != true) {
            check(System.currentTimeMillis() < end) { "no dialog" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return ShadowDialog.getLatestDialog()
    }

    private fun views(dialog: android.app.Dialog): List<View> {
        val all = mutableListOf<View>()
        // Depth-first from the decor view, each parent before its children, so buttons in nested
        // layouts are found too.
        fun walk(v: View) { all += v; if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }
        walk(dialog.window!!.decorView)
        return all
    }

    private fun click(dialog: android.app.Dialog, label: String) {
        // Button.text is a CharSequence, so it is compared as a String. first throws
        // NoSuchElementException when no button has the label.
        views(dialog).filterIsInstance<Button>().first { it.text.toString() == label }.performClick()
        // Runs the click's posted work before the caller inspects the result.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
