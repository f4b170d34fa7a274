package app.traffic

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import de.telbevex.android.app.model.Coordinates
import de.telbevex.android.app.model.Event
import de.telbevex.android.app.model.Meldung
import events.EventUpdateEvent
import events.MeldungUpdateEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TrafficViewModelTest {

    private val store = ViewModelStore()
    private lateinit var vm: TrafficViewModel

    /**
     * The text is built from type and road, e.g. "stau auf der A2".
     */
    private fun report(id: Long, type: String, road: String, lat: Double, lon: Double) = Meldung().apply {
        this.id = id; this.type = type; this.road = road; direction = "Bielefeld"; text = "$type auf der $road"; latitude = lat; longitude = lon
    }

    private fun camera(id: Int, lat: Double, lon: Double, speed: Int) = Event().apply {
        this.id = id; location = "Gütersloh"; road = "Verler Straße"; direction = "stadteinwärts"; other = ""; this.speed = speed; lastSeen = "2026-12-13 07:55:00"
        coordinates = Coordinates().apply { latitude = lat; longitude = lon }
    }

    /**
     * 120 of 400 spaces free; the listing test expects car parks to be left out in this flavour.
     */
    private val parking = Meldung().apply {
        id = 4; type = "Parkplatz mit Dach"; name = "Parkhaus Altstadt"; street = "Ritterstraße"; city = "Bielefeld"; frei = 120; kap = 400
        latitude = 52.0205; longitude = 8.5335
    }

    @Before
    fun setUp() {
        // Created before the posts below, so this model is there to receive both updates.
        vm = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[TrafficViewModel::class.java]
        // What DataService posts after a download: reports (with car parks), then cameras.
        EventBus.getDefault().post(EventUpdateEvent(listOf(
            report(1, "stau", "A2", 51.9421, 8.4310),
            report(2, "Baustelle", "B61", 51.9062, 8.3912),
            report(3, "gefahr", "A3", 50.9375, 6.9603),
            parking,
        )))
        EventBus.getDefault().post(MeldungUpdateEvent(listOf(camera(501, 51.9001, 8.3790, 50))))
    }

    @After
    fun tearDown() {
        store.clear()
        // No frame clock applies this test's state writes and runs the main thread's pending work
        // (the Play services client's connection attempt): do it here, not in the next test.
        Snapshot.sendApplyNotifications()
        // idleFor also runs tasks delayed by up to 1 s, not only the ones already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun spots() = vm.resultItems.value.filterIsInstance<ListEntry.Item>().map { it.spot }

    @Test
    fun updatesAreListedNearestFirstWithinTheStationRadius() {
        assertFalse(vm.isRefreshing.value)
        // Location is off: distances are measured from the station, and the A3 near Köln (>50 km) is left out.
        // This flavour offers no car parks (is_parking_available false): the car park is left out too.
        assertEquals(listOf("Gütersloh: Verler Straße", "B61: Bielefeld", "A2: Bielefeld"), spots().map { it.listTitle })
        // Tolerance 0.01 km, i.e. 10 m.
        assertEquals(0.707f, spots()[0].distanceKm, 0.01f)
        assertTrue(spots()[0] is SpeedCameraItem)
    }

    @Test
    fun filterChipsHideTheirCategoryAndAreSaved() {
        vm.toggleFilter(FilterCategory.CAMERA)
        // Parking has no listed items here, yet toggling it is still saved.
        vm.toggleFilter(FilterCategory.PARKING)
        assertEquals(listOf("B61: Bielefeld", "A2: Bielefeld"), spots().map { it.listTitle })
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("traffic_prefs", Context.MODE_PRIVATE)
        // Read with default true, so false means the toggle was written; report stays on.
        assertEquals(listOf(false, false, true), listOf("camera_activated", "parking_activated", "report_activated").map { prefs.getBoolean(it, true) })
        vm.toggleFilter(FilterCategory.CAMERA)
        // Camera back on: the camera plus the two reports in range gives 3; parking stays off.
        assertEquals(3, spots().size)
    }

    @Test
    fun sortOrders() {
        vm.changeSortOrder(SortOrder.A_TO_Z)
        // Every change of order expects Reset as the last list event.
        assertEquals(ListEvent.Reset, vm.listEvent.value)
        // Titles are the item kinds: the camera shows as "Blitzer"; the A3 report is outside the
        // radius.
        assertEquals(listOf("Baustelle", "Blitzer", "Stau"), spots().map { it.panelTitle })
        vm.changeSortOrder(SortOrder.Z_TO_A)
        assertEquals("Stau", spots().first().panelTitle)
        // In category order each kind gets its own header, in the same alphabetical order.
        vm.changeSortOrder(SortOrder.BY_CATEGORY)
        assertEquals(listOf("Baustelle", "Blitzer", "Stau"),
            vm.resultItems.value.filterIsInstance<ListEntry.Header>().map { it.title })
    }

    @Test
    fun selectingAnItemOpensItsSheetAndFocusesTheMap() {
        val camera = spots().first()
        vm.selectItem(camera)
        assertEquals(camera, vm.currentTab())
        assertEquals(MapEvent.Focus(camera.position()), vm.mapEvent.value)
        // The sheet's list button shows the item in the list, the map button centres it on the map.
        vm.collapseSheet()
        // The sheet's list button leaves the map and scrolls the list to the item.
        assertEquals(ViewMode.List, vm.viewMode)
        assertEquals(ListEvent.ScrollTo(camera), vm.listEvent.value)
        vm.expandSheet()
        assertEquals(MapEvent.Center(camera.position()), vm.mapEvent.value)
        // Selecting the shown item again closes the sheet.
        vm.selectItem(spots()[1])
        // spots()[1] differs from the camera, so the first call opens it and the second closes the
        // sheet.
        vm.selectItem(spots()[1])
        assertNull(vm.currentTab())
    }
}
