/*
 * Robolectric Compose test of the traffic screen: TrafficScreenWithState gets a TrafficViewModel
 * from the test's own ViewModelStore, and the test waits until five result items exist. The
 * rendered state is read from a cc.e_2 found in the window's view tree, whose first child holds
 * one TextView per line: a first line, then one line per pin or cluster starting with 📍. Taps on
 * those lines and on cc.e_2 itself drive the selection, which is read back from the view model.
 */
package de.telbevex.android.app2.view.traffic.map

import android.app.Application
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.consent.ConsentTestState
import app.consent.UsercentricsHelper
import app.traffic.TrafficScreenWithState
import app.traffic.TrafficViewModel
import de.telbevex.android.app.services.DataService
import `in`.AmsDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@OptIn(ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
class TrafficMapTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Owned by the test so tearDown can clear the view model it holds.
     */
    private val store = ViewModelStore()

    @Before
    fun setUp() {
        StandInServer.start()
        AmsDatabase.instance = null
        ConsentTestState.mapConsent(UsercentricsHelper.ConsentStatus.APPROVED)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The created DataService's binder is registered for its component, so binding to
        // DataService in this test reaches this instance.
        val service = Robolectric.buildService(DataService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DataService::class.java), service.onBind(null))
    }

    @After
    fun tearDown() {
        store.clear()
        ConsentTestState.mapConsent(UsercentricsHelper.ConsentStatus.UNDEFINED)
    }

    /**
     * Depth-first search from the decor view for the first cc.e_2; returns null if the tree holds
     * none.
     */
    private fun mapView(view: View = compose.activity.window.decorView): cc.e_2? {
        if (view is cc.e_2) return view
        val group = view as? ViewGroup ?: return null
        return (0 until group.childCount).firstNotNullOfOrNull { mapView(group.getChildAt(it)) }
    }

    /**
     * Waits for idle first so the lines reflect the latest composition.
     */
    private fun lines(): List<TextView> {
        compose.waitForIdle()
        val list = mapView()!!.getChildAt(0) as ViewGroup
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    /**
     * single fails unless exactly one line starts with the pin and the given text.
     */
    private fun line(start: String) = lines().single { it.text.startsWith("📍 $start") }

    @Test
    fun theMapShowsClusteredPinsSelectsOnTapAndZoomsIntoClusters() {
        val vm = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[TrafficViewModel::class.java]
        compose.setContent {
            TrafficScreenWithState(0.dp, 0.dp, rememberBottomSheetState(BottomSheetValue.Collapsed), vm)
        }
        // Polls for up to 15 s; if fewer than five items arrive, the assertions below fail rather
        // than a timeout here.
        val giveUp = System.currentTimeMillis() + 15_000
        while (vm.resultItems.value.size < 5 && System.currentTimeMillis() < giveUp) {
            compose.waitForIdle()
            Thread.sleep(20)
        }

        // The screen's lifecycle reached the map view, the settings and the traffic layer are on,
        // and the camera shows the station's area.
        assertEquals("onResume", mapView()!!.state)
        // Index 0 holds this first line; the pins' lines follow it, hence drop(1) below and the
        // minus one after zooming.
        assertTrue(lines()[0].text.endsWith("· Verkehr"))
        // At that zoom three spots near Gütersloh lie close together: one cluster.
        assertEquals(listOf("📍 3 Orte", "📍 Harsewinkel: Münsterstraße", "📍 L806: Rheda-Wiedenbrück"), lines().drop(1).map { it.text.toString().substringBefore(" (") }.sorted())

        line("L806: Rheda-Wiedenbrück").performClick()
        assertEquals("L806: Rheda-Wiedenbrück", vm.selectedItem.value?.listTitle)

        // A tap on the cluster zooms in: its spots become single pins.
        line("3 Orte").performClick()
        // Five single pins plus the first line.
        assertEquals(5, lines().size - 1)
        line("B61: Bielefeld").performClick()
        assertEquals("B61: Bielefeld", vm.selectedItem.value?.listTitle)

        // A tap beside the pins clears the selection.
        mapView()!!.performClick()
        compose.waitForIdle()
        assertNull(vm.selectedItem.value)
    }
}
