/*
 * Holds the state behind a traffic screen with a map tab and a list tab, showing parking, report
 * and speed camera spots. A bound DataService is asked to reload everything, and the results come
 * back as EventBus events, which are mapped to spots, given distances from the user's last
 * location or the station and stored in two lists. resultItems merges both lists, then filters and
 * sorts them for display. Compose state fields carry the map and list events, and the UI clears
 * each one after handling it through the matching on*Processed call. onCleared releases every
 * registration made in init and the last service binding.
 */
package app.traffic

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.innomos.android.ams.R
import app.repo.ConnectivityMonitor
import de.telbevex.android.app.services.DataService
import de.telbevex.android.app2.view.AMSApp
import events.EventUpdateEvent
import events.MeldungUpdateEvent
import kotlin.math.roundToInt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.traffic2.LocationStateReceiver
import app.traffic2.TrafficPrefs
import app.consent.LocationWrapper
import app.consent.ResourceUtils

/**
 * Registers with EventBus, a broadcast receiver and the location state receiver as soon as it is
 * constructed, so each instance has to reach onCleared to release them.
 */
class TrafficViewModel: ViewModel() {

    private val tag = TrafficViewModel::class.java.simpleName

    private val app = AMSApp.instance
    private val eventMapper = TrafficItemsAdapter(app)
    private val locationSettings = ConnectivityMonitor(app)
    private val filterPreferences = TrafficPrefs(app)
    private val trafficService = LocationStateReceiver(app)
    /**
     * The lambda given to the wrapper re-centres the map through updateMapEvent.
     */
    private val locationProvider = LocationWrapper(app) {
        updateMapEvent()
    }


    private val trafficLoading = mutableStateOf(false)

    private val radarLoading = mutableStateOf(false)

    /**
     * Together with mapNorthEast, gives the bounds the map shows when no user location is
     * available.
     */
    private val mapSouthWest = LatLng(
        ResourceUtils.readFraction(app, R.fraction.radio_station_map_sw_lat),
        ResourceUtils.readFraction(app, R.fraction.radio_station_map_sw_long),
    )


    private val mapNorthEast = LatLng(
        ResourceUtils.readFraction(app, R.fraction.radio_station_map_ne_lat),
        ResourceUtils.readFraction(app, R.fraction.radio_station_map_ne_long),
    )

    /**
     * Used as the current location and as the point distances are measured from whenever the
     * user's location is not in use.
     */
    private val stationLocation =  LatLng(
        ResourceUtils.readFraction(app, R.fraction.radio_station_lat),
        ResourceUtils.readFraction(app, R.fraction.radio_station_long),
    )

    /**
     * Applied in applyFiltersAndSort only while the user's location is inactive, to drop spots
     * that lie too far from the station.
     */
    private val radiusKm =  app.resources.getInteger(R.integer.radio_station_km_radius).toInt()

    val mapEvent = mutableStateOf<MapEvent?>(null)

    val listEvent = mutableStateOf<ListEvent?>(null)

    val sortOptions: State<List<SortOrder>> = derivedStateOf {
        buildSortOptions()
    }


    val selectedTab = mutableStateOf(ViewMode.Map)

    val isRefreshing = derivedStateOf {
        // The data only counts as refreshing while both loads are still flagged true. onEvent
        // clears each flag when its update arrives.
        trafficLoading.value && radarLoading.value
    }

    private val trafficItems = mutableStateOf<List<TrafficSpot>>(emptyList())

    private val cameraItems = mutableStateOf<List<TrafficSpot>>(emptyList())

    // Starts a full data update every ten minutes.
    val trafficItemsRefreshFlow = flow {
        // The flow is cold, so nothing runs until it is collected, and each collector runs its own
        // loop. The loop ends when the collector is cancelled during the delay.
        while (true) {
            startDataUpdate()
            emit(true)
            delay(10 * 60 * 1000L)
        }
    }

    /**
     * Also reads filters and selectedItem inside applyFiltersAndSort, so it recomputes when the
     * location state or the selection changes. The selection may be rewritten while it recomputes.
     */
    val resultItems = derivedStateOf {
        applyFiltersAndSort(trafficItems.value + cameraItems.value,sortOrder.value, mapFilter.value)
    }

    /**
     * Starts centred on the station with no user location. The refreshFilters call in init may
     * then switch it to the last known location.
     */
    val filters =  mutableStateOf(buildInitialFilters())

    val selectedItem = mutableStateOf<TrafficSpot?>(null)

    val sortOrder = mutableStateOf<SortOrder?>(SortOrder.BY_DISTANCE)

    val mapFilter = mutableStateOf(
        FiltersSelection(
            parkingActive = true,
            reportActive = true,
            parkingAvailable = app.resources.getBoolean(R.bool.is_parking_available),
            cameraActive = true
        )
    )

    private val settingsReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras : Bundle = intent.extras!!
            val command = extras.getString("command")
            // Only the location-enable command is acted on. It copies the user's setting into the
            // state, recomputes distances and re-centres the map only when location is now
            // enabled.
            if (command == "is_location_enable") {
                setFilters(filters.value.copy(isLocationEnabledByUser = locationSettings.locationEnable))
                refreshItemLists()
                if (locationSettings.locationEnable) {
                    updateMapEvent()
                }
            }
        }
    }

    init {
        EventBus.getDefault().register(this)
        // Runs after the constructor-time initial state exists, because buildFilterState copies
        // from filters.value.
        refreshFilters()
        app.registerReceiver(settingsReceiver, IntentFilter("com.innomos.android.ams.de.ams.android.app.utils.settingschange"))
        trafficService.register()

        viewModelScope.launch {
            // The collector reads and writes the location state through getState and applyState.
            trafficService.enabled.collect(LocationEnabledCollector(this@TrafficViewModel))
        }

    }

    private fun buildInitialFilters(): LocationState {
        return LocationState(
            currentLocation = stationLocation,
            isUserLocationAvailable = false,
            isDeviceLocationEnabled = trafficService.isLocationEnabled(),
            isLocationPermissionEnabled = hasFineLocationPermission(),
            isLocationEnabledByUser = locationSettings.locationEnable
        )

    }

    private fun hasFineLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            app,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun updateMapEvent() {
        // The state is refreshed first so that the choice below sees whether a last location is
        // available right now.
        refreshFilters()
        setMapEvent(
            if (!filters.value.isUserLocationAvailable) {
                MapEvent.Bounds(mapSouthWest, mapNorthEast)
            } else {
                MapEvent.Location(filters.value.currentLocation)
            }
        )
    }

    fun onListEventProcessed(listEventProcessed: ListEvent) {
        // The value is cleared only if it is still the handled event, so an event posted meanwhile
        // is not wiped. For example, if Focus(A) is handled after Center(B) was set, B stays.
        if (listEvent.value == listEventProcessed) {
            setListEvent(null)
        }
    }

    fun onMapEventProcessed(mapEventProcessed: MapEvent) {
        if (mapEvent.value == mapEventProcessed) {
            setMapEvent(null)
        }
    }

    fun refreshMapIfActive() {
        if (selectedTab.value == ViewMode.Map) {
            updateMapEvent()
        }
    }

    private fun buildSortOptions(): List<SortOrder> {
        val options = mutableListOf(
            SortOrder.BY_DISTANCE,
            SortOrder.A_TO_Z,
            SortOrder.Z_TO_A,
            SortOrder.BY_CATEGORY
        )
        // A sort order outside the offered options is reset to null, which leaves the list
        // unsorted. A null order stays null.
        if (sortOrder.value != null && !options.contains(sortOrder.value)) {
            setSortOrder(null)
        }
        return options

    }

    fun updateFilterLocation() {
        setFilters(
            filters.value.copy(isLocationPermissionEnabled = hasFineLocationPermission())
        )
    }

    fun refreshFilters() {
        setFilters(buildFilterState())
    }




    fun selectItem(item: TrafficSpot?) {
        setSelectedItem(
            if (item?.id == selectedItem.value?.id) {
                null
            } else {
                item
            }
        )
        // Only a non-null selection moves the camera. Clearing the selection posts no map event.
        selectedItem.value?.let {
            setMapEvent(
                MapEvent.Focus(it.position())
            )
        }
    }




    fun setRadarLoading(z: Boolean) {
        radarLoading.value = z

    }

    fun setMapFilter(e: FiltersSelection) {
        mapFilter.value = e
    }

    fun setListEvent(f: ListEvent?) {
        listEvent.value = f
    }

    private fun setFilters(g: LocationState) {
        filters.value = g
    }

    fun setMapEvent(i: MapEvent?) {
        mapEvent.value = i
    }

    fun setSelectedTab(q: ViewMode) {
        selectedTab.value = q
    }

    fun setSelectedItem(t: TrafficSpot?) {
        selectedItem.value = t

    }

    fun setSortOrder(o: SortOrder?) {
        sortOrder.value = o
    }

    fun setTrafficLoading(z:  Boolean) {
        trafficLoading.value = z
    }

    fun setTrafficItems(list: List<TrafficSpot>) {
        trafficItems.value = list
    }

    fun setCameraItems(list: List<TrafficSpot>) {
        cameraItems.value = list
    }

    /** The location state (LocationEnabledCollector). */
    internal fun getState(): LocationState = filters.value

    internal val logTag: String get() = tag

    /** The item the main screen's bottom sheet shows (null: sheet closed). */
    fun currentTab(): TrafficSpot? = selectedItem.value

    /** The tab the traffic screen shows. */
    val viewMode: ViewMode get() = selectedTab.value

    /** Whether distances are shown: only while the user's location is in use. */
    val state: State<Boolean> = derivedStateOf { filters.value.isLocationActive }

    /** MainActivity.onRestart: re-centres the map when it is shown. */
    fun refresh() = refreshMapIfActive()

    /** MainActivity.onResume: the location permission may have changed meanwhile. */
    fun refreshAlerts() = updateFilterLocation()

    /** MainActivity.onResume: distances from the current position. */
    fun checkAlerts() = refreshItemLists()

    /** The sheet's "show on list" button. */
    fun collapseSheet() = showListTab()

    /** The sheet's "show on map" button. */
    fun expandSheet() = showMapTab()

    fun showListTab() {
        setSelectedTab(ViewMode.List)
        // The list is asked to scroll to the selected spot, if any, through a ListEvent that the
        // UI clears after handling it.
        selectedItem.value?.let {
            setListEvent(ListEvent.ScrollTo(it))
        }
    }

    fun showMapTab() {
        setSelectedTab(ViewMode.Map)
        // Uses Center rather than Focus, which selectItem posts.
        selectedItem.value?.let {
            setMapEvent(MapEvent.Center(it.position()))
        }
    }

    fun toggleFilter(filterToToggle: FilterCategory) {
        // The selection is cleared first, because the spot may be hidden by the new filter.
        selectItem(null)
        val updated = when (filterToToggle) {
            FilterCategory.TRAFFIC   -> mapFilter.value.copy(reportActive = !mapFilter.value.reportActive)
            FilterCategory.CAMERA    -> mapFilter.value.copy(cameraActive = !mapFilter.value.cameraActive)
            FilterCategory.PARKING   -> mapFilter.value.copy(parkingActive = !mapFilter.value.parkingActive)
        }
        setMapFilter(updated)
        // All three flags are stored after every toggle, not just the one that changed.
        filterPreferences.setParkingActivated(mapFilter.value.parkingActive)
        filterPreferences.setReportActivated(mapFilter.value.reportActive)
        filterPreferences.setCameraActivated(mapFilter.value.cameraActive)
    }




    fun startDataUpdate() {
        // Both flags are raised before binding, so isRefreshing stays true until both update
        // events arrive and clear them.
        setTrafficLoading(true)
        setRadarLoading(true)
        bindDataService()

    }

    private var dataServiceConnection : ServiceConnection? = null

    private fun bindDataService() {
        // Each bind first releases the previously stored connection, so onCleared only needs to
        // unbind the most recent one.
        dataServiceConnection?.let {
            try {
                app.unbindService(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        dataServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(
                name: ComponentName,
                service: IBinder
            ) {
                Log.d(tag, "updateData: onServiceConnected: $name")

                // The binder is cast to DataService.DataBinder without a check. The service is
                // then told to reload everything through the launch_mode extra.
                val dService = (service as DataService.DataBinder).service

                val intent = Intent().apply {
                    putExtra("com.innomos.android.ams.services.dataservice.launch_mode", "update_all")
                }

                dService.handleIntent(intent)
            }

            override fun onServiceDisconnected(name: ComponentName) {

                Log.d(tag, "updateAllData: onServiceDisconnected: $name")
            }
        }
        DataService.bind(app, dataServiceConnection, 0x0000)
    }

    fun withDistances(list: List<TrafficSpot>): List<TrafficSpot> {
        // Refreshing first means distances are measured from the user's last location when it is
        // in use, and from the station otherwise.
        refreshFilters()
        return list.map { item ->
            val distanceKm = distanceKm(
                filters.value.currentLocation.latitude,
                filters.value.currentLocation.longitude,
                item.latitude,
                item.longitude
            )
            // The distance is written into a copy of each spot made by its own subtype, and the
            // list passed in is left unchanged.
            when (item) {
                is ParkingItem -> item.copy(distanceKm = distanceKm)
                is ReportItem -> item.copy(distanceKm = distanceKm)
                is SpeedCameraItem -> item.copy(distanceKm = distanceKm)
            }
        }
    }

    fun refreshItemLists() {
        setTrafficItems(withDistances(trafficItems.value))
        setCameraItems(withDistances(cameraItems.value))
    }


    private fun applyFiltersAndSort(list: List<TrafficSpot>, sortOrder: SortOrder?, filter: FiltersSelection): ImmutableList<ListEntry> {
        Log.d(tag, "applyFiltersAndSort: canDetectUserLocation = ${filters.value.isLocationActive}")

        // Without the user's location, only spots closer than radiusKm to the station remain. For
        // example, with a radius of 50, a spot at 49.9 km stays and one at 50.0 km is dropped.
        val filteredByDistance = if (filters.value.isLocationActive) {
            list
        } else {
            list.filter { it.distanceKm < radiusKm }
        }
        Log.d(tag, "applyFiltersAndSort: filteredByDistance count = ${filteredByDistance.size}")
        val filteredByCategory =  if (filter.isAllActive) {
            filteredByDistance
        } else {
            // Parking spots need both the parkingAvailable resource flag and the user's toggle.
            // The other two types depend only on their toggle.
            filteredByDistance.filter {
                 when(it) {
                    is ParkingItem -> filter.parkingAvailable && filter.parkingActive
                    is ReportItem ->  filter.reportActive
                    is SpeedCameraItem -> filter.cameraActive
                }
            }
        }

        if (selectedItem.value != null) {
            // The selection is replaced by the filtered copy with the same id, which carries the
            // fresh distance. It becomes null if the filters hid it.
            setSelectedItem(filteredByCategory.firstOrNull { it.id == selectedItem.value?.id })
        }

        val processedItems = when(sortOrder) {
            SortOrder.BY_DISTANCE -> {
                filteredByCategory.sortedBy { it.distanceKm }.map {
                     ListEntry.Item(it)
                }
            }
            SortOrder.A_TO_Z -> {
                // Lowercasing makes the title order ignore case, so "apple" sorts before "Banana".
                filteredByCategory.sortedBy { it.panelTitle.lowercase() }.map {
                     ListEntry.Item(it)
                }
            }
            SortOrder.Z_TO_A -> {
                filteredByCategory.sortedByDescending { it.panelTitle.lowercase() }.map {
                    ListEntry.Item(it)
                }
            }

            SortOrder.BY_CATEGORY -> {

                // toSortedMap orders the groups by the raw titles, which is case-sensitive. Each
                // group gets a header with its first character uppercased and lists its spots from
                // farthest to nearest.
                filteredByCategory.groupBy { it.panelTitle }.toSortedMap().map {
                    val capitalizedName = it.key.replaceFirstChar { char ->
                        char.uppercase(Locale.ROOT)
                    }
                    listOf(ListEntry.Header(capitalizedName)) +
                            it.value.sortedByDescending { spot -> spot.distanceKm }.map {
                                spot -> ListEntry.Item(spot)
                            }
                }.flatten()
            }

            null -> {
                // With no sort order, the input order is kept: traffic items first, then camera
                // items.
                filteredByCategory.map {
                     ListEntry.Item(it)
                }
            }
        }
        return processedItems.toImmutableList()
    }

    fun distanceKm(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double
    ): Float {

        val results = FloatArray(3)
        try {
            // Android writes the distance in metres into results[0]. If the NullPointerException
            // is caught, the array stays zero and the result is 0 km.
            Location.distanceBetween(lat2, lon2, lat1, lon1, results)
        } catch (e: NullPointerException) {
            Log.e(tag, "calculateDistanceKm: NullPointer", e)
        }

        // The distance is rounded to whole metres, then turned into kilometres. For example,
        // 1234.6 m gives 1235, which gives 1.235 km.
        return results[0].roundToInt() / 1000f
    }

    fun buildFilterState(): LocationState {
        val userLocation = locationProvider.getLastLocation()
        // Falls back to the station when location is not in use or when the wrapper has no last
        // location yet. Either way, all other fields are copied from the current state.
        return if (!filters.value.isLocationActive || userLocation == null) {
            filters.value.copy(
                currentLocation = stationLocation,
                isUserLocationAvailable = false
            )
        } else {
            filters.value.copy(
                currentLocation = userLocation,
                isUserLocationAvailable = true
            )
        }

    }


    fun changeSortOrder(o: SortOrder) {
        setSortOrder(o)
        // Reset is posted for the list to handle and then clear through onListEventProcessed.
        setListEvent(ListEvent.Reset)
    }


    fun selectTab(newTab: ViewMode) {
        // Choosing the tab that is already shown does nothing. Switching clears the selection and
        // recomputes the map's bounds or location.
        if (selectedTab.value != newTab) {
            setSelectedTab(newTab)
            selectItem(null)
            updateMapEvent()
        }
    }

    override fun onCleared() {
        super.onCleared()
        locationProvider.disconnect()
        EventBus.getDefault().unregister(this)
        app.unregisterReceiver(settingsReceiver)
        trafficService.unregister()
        // Only the connection stored last is unbound here, because bindDataService already unbound
        // the earlier ones. A failure is only printed.
        dataServiceConnection?.let {
            try {
                app.unbindService(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(radarUpdate: MeldungUpdateEvent) {
        // This event clears radarLoading and fills the traffic list. The other handler clears
        // trafficLoading and fills the camera list.
        setRadarLoading(false)
        val radarEvents = radarUpdate.events
        setTrafficItems(
            withDistances(eventMapper.mapEvents(radarEvents))
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(trafficUpdate: EventUpdateEvent) {
        setTrafficLoading(false)
        // The mapped meldungs become the camera list, measured from the same location as the
        // traffic list.
        val cameraEvents = trafficUpdate.meldungs
        setCameraItems(
            withDistances(eventMapper.mapMeldungs(cameraEvents))
        )
    }

}

/** Sets the view model's location state (LocationEnabledCollector). */
internal fun applyState(viewModel: TrafficViewModel, state: LocationState) {
    // Writes the state directly, because setFilters is private to the class.
    viewModel.filters.value = state
}
