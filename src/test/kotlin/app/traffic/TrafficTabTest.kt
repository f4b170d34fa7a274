/*
 * Composes TrafficScreenWithState with a TrafficViewModel from a local store and waits for its
 * list to fill. One test grants location and sets a GPS fix so that distances are measured from
 * the device. The other adds a copy of MainActivity's bottom sheet and clicks through the list,
 * the camera filter, an item and the item's map button. setUp makes bindService return a created
 * DataService, and tearDown clears the store so each test's view model is disposed.
 */
package app.traffic

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.location.LocationManager
import androidx.compose.foundation.layout.Box
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import de.telbevex.android.app.services.DataService
import de.telbevex.android.app2.view.main.gpsFix
import `in`.AmsDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * ExperimentalMaterialApi is opted into for rememberBottomSheetState and BottomSheetValue.
 */
@OptIn(ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
class TrafficTabTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own store and a
     * fresh TrafficViewModel.
     */
    private val store = ViewModelStore()

    @Before
    fun setUp() {
        StandInServer.start()
        // Clears the AmsDatabase instance that an earlier test in the same process may have set.
        AmsDatabase.instance = null
        // What MainActivity's bind does: the tab's refresh binds the running DataService.
        val app = ApplicationProvider.getApplicationContext<Application>()
        val service = Robolectric.buildService(DataService::class.java).create().get()
        // A bindService call naming DataService now returns this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DataService::class.java), service.onBind(null))
    }

    @After
    fun tearDown() = store.clear()

    private fun waitForItems(vm: TrafficViewModel, count: Int) {
        // Polls for up to 15 seconds and returns quietly on timeout, so a short list shows up as a
        // failing assertion after the call.
        val giveUp = System.currentTimeMillis() + 15_000
        while (vm.resultItems.value.size < count && System.currentTimeMillis() < giveUp) {
            // Lets pending composition work and posted tasks run, so the view model's list can
            // change between checks.
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    @Test
    fun withTheDevicesPositionTheListStartsWithTheItemNearestToIt() {
        // The device knows a GPS fix in Rheda-Wiedenbrück, beside the L806 accident (verkehr.json),
        // about 9 km from the station; the Verler Straße camera is nearest to the station.
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Permissions, the enabled provider and the fix are all set before the view model and
        // screen are created.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        // The fix the comment above places beside the L806 accident.
        gpsFix(app, 51.8485, 8.3010)
        val vm = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[TrafficViewModel::class.java]
        compose.setContent { TrafficScreenWithState(0.dp, 0.dp, rememberBottomSheetState(BottomSheetValue.Collapsed), vm) }
        // Measured from the user, no radius applies: all four reports and both cameras.
        waitForItems(vm, 6)

        // The cast throws ClassCastException if the list starts with a header rather than an item.
        val nearest = (vm.resultItems.value.first() as ListEntry.Item).spot
        assertEquals("L806: Rheda-Wiedenbrück", nearest.listTitle)
        // Under 1 km holds only when distances are measured from the GPS fix; from the station the
        // report is about 9 km away.
        assertTrue(nearest.distanceKm < 1f)
    }

    @Test
    fun theTabListsTheDownloadedItemsFiltersThemAndOpensAnItemsSheet() {
        val vm = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[TrafficViewModel::class.java]
        compose.setContent {
            Box {
                TrafficScreenWithState(0.dp, 0.dp, rememberBottomSheetState(BottomSheetValue.Collapsed), vm)
                // MainActivity's bottom sheet
                vm.currentTab()?.let { item ->
                    Box(Modifier.align(Alignment.BottomCenter)) {
                        // The panel gets the view model's expandSheet and collapseSheet and clears
                        // the selection on close, so clicks in the sheet change vm.viewMode and
                        // vm.currentTab().
                        TrafficItemInfoPanel(item, 300.dp, vm.viewMode == ViewMode.Map, vm.state.value, vm::expandSheet, vm::collapseSheet) { vm.selectItem(null) }
                    }
                }
            }
        }
        // Three reports within the station's radius and two cameras.
        waitForItems(vm, 5)

        // Without map consent the map tab offers the list.
        compose.onNodeWithText("Zur Liste").performClick()
        // Before any filter, both a report and a camera are listed.
        compose.onNodeWithText("B61: Bielefeld").assertIsDisplayed()
        compose.onNodeWithText("Gütersloh: Verler Straße").assertIsDisplayed()

        // The "Blitzer" chip hides the camera category: the camera row goes and the B61 report
        // stays.
        compose.onNodeWithText("Blitzer").performClick()
        compose.onNodeWithText("Gütersloh: Verler Straße").assertDoesNotExist()

        compose.onNodeWithText("B61: Bielefeld").performClick()
        // Clicking a row selects that item, and the selected item is what currentTab() returns.
        assertEquals("B61: Bielefeld", vm.currentTab()?.listTitle)
        // The report's text: in its list row and in the sheet.
        compose.onAllNodesWithText("Zwischen Gütersloh-Zentrum und Isselhorst Baustelle, rechter Fahrstreifen gesperrt.").assertCountEquals(2)
        // The sheet's map button switches the view model to the map view.
        compose.onNodeWithContentDescription("Auf der Karte zeigen").performClick()
        assertEquals(ViewMode.Map, vm.viewMode)
    }
}
