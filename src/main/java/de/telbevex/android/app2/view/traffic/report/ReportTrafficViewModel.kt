/*
 * Backs the traffic-incident report form with Compose state for the incident type, address text,
 * description, note, allowed speed and chosen map location, and exposes the result of each send as
 * submitState. The address is resolved two ways: from typed text through places search, which
 * needs places consent, and from a map position through reverse geocoding, which writes the
 * formatted result back into addressText. Map pins reach the UI as a one-shot mapEvent that the UI
 * clears with onMapEventProcessed. The init block registers a broadcast receiver and a location
 * monitor, and onCleared releases them.
 */
package de.telbevex.android.app2.view.traffic.report

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.innomos.android.ams.R
import de.telbevex.android.app2.view.AMSApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.AddressSuggestion
import model.IncidentType
import app.repo.ConnectivityMonitor
import app.traffic2.AddressSearchRepo
import app.traffic2.LocationStateReceiver
import app.traffic2.ReportTrafficIncidentRepo
import app.traffic2.SendReportResult
import app.consent.CrashReporter
import app.consent.LocationWrapper
import app.consent.ResourceUtils
import app.consent.UsercentricsHelper
import java.io.IOException
import java.util.Locale

class ReportTrafficViewModel : ViewModel() {
    /**
     * sendTrafficReport maps each of the three SendReportResult values to one of these, and a null
     * flow value means no outcome is waiting to be shown.
     */
    enum class ReportSubmitState {
        SEND_REPORT_SUCCESS, SEND_REPORT_LIMIT_5_MIN, SEND_REPORT_FAIL
    }

    internal val tag = ReportTrafficViewModel::class.java.simpleName
    private val app = AMSApp.getInstance()
    internal val alertSettings = ConnectivityMonitor(app)
    internal val placesRepository = AddressSearchRepo(app)
    internal val reportSender = ReportTrafficIncidentRepo(app)

    internal val trafficMonitor = LocationStateReceiver(app)
    private val locationProvider = LocationWrapper(app, ::refreshLocation)
    internal val geocoder = Geocoder(app, Locale.getDefault())
    val reportTypes: List<IncidentType> = IncidentType.values().toList()

    // true while a report is being sent
    var locationEnabled by mutableStateOf(false)
        internal set
    /**
     * Starts from trafficMonitor's current state, and readyToConfirm combines it with
     * settingsEnabled.
     */
    var submitEnabled by mutableStateOf(trafficMonitor.isLocationEnabled())
        internal set
    var locationPermissionGranted by mutableStateOf(hasFineLocationPermission())
        private set
    var settingsEnabled by mutableStateOf(alertSettings.locationEnable)
        internal set
    /**
     * refreshLocation uses this to choose between the device's last location and defaultLocation.
     */
    val readyToConfirm = derivedStateOf { settingsEnabled && submitEnabled }
    /**
     * This is a plain field, so Compose does not recompose when it changes; every user-driven
     * change handler sets it, and isFormComplete depends on it.
     */
    var userEdited = false

    var selectedType by mutableStateOf<IncidentType?>(null)
        private set

    var addressText by mutableStateOf("")
        private set
    val speedCameraSelected = derivedStateOf {
        selectedType == IncidentType.SPEED_CAMERA
    }
    var allowedSpeed by mutableStateOf("")
        internal set
    var description by mutableStateOf("")
        internal set
    var note by mutableStateOf("")
        internal set
    var selectedLocation by mutableStateOf<LatLng?>(null)
        internal set
    var mapEvent by mutableStateOf<TrafficReport?>(null)
        internal set
    /**
     * This turns false while a send is running, because isReportReady requires locationEnabled to
     * be false.
     */
    val submittable = derivedStateOf { isReportReady() }

    /**
     * Each job is kept so that a newer request of the same kind can cancel the one still pending.
     */
    private var textSearchJob: Job? = null
    private var itemSearchJob: Job? = null

    var addressSuggestions by mutableStateOf<List<AddressSuggestion>>(emptyList())
        internal set

    /**
     * A StateFlow drops a value equal to the current one, so the same outcome twice in a row
     * reaches observers only if clearSubmitState runs in between.
     */
    internal val submitStateFlow = MutableStateFlow<ReportSubmitState?>(null)
    val submitState: LiveData<ReportSubmitState?> = submitStateFlow.asLiveData()

    /**
     * Only the is_location_enable command is handled, by re-reading settingsEnabled from
     * alertSettings, and the intent is expected to carry extras.
     */
    private val locationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val data = intent.extras!!
            val command = data.getString("command")
            if (command == "is_location_enable") {
                settingsEnabled = alertSettings.locationEnable
            }
        }
    }

    /**
     * Fallback centre for places searches and for refreshLocation when no device location is used.
     */
    internal val defaultLocation: LatLng = LatLng(
        ResourceUtils.getFraction(app, R.fraction.radio_station_lat).toDouble(),
        ResourceUtils.getFraction(app, R.fraction.radio_station_long).toDouble(),
    )

    /**
     * The receiver and the monitor registered here are unregistered in onCleared, and the
     * collecting coroutine ends with viewModelScope.
     */
    init {
        app.registerReceiver(
            locationReceiver,
            IntentFilter("com.innomos.android.ams.de.ams.android.app.utils.settingschange")
        )
        trafficMonitor.register()
        viewModelScope.launch {
            trafficMonitor.enabled.collect(LocationStatusCollector(this@ReportTrafficViewModel))
        }
    }

    /**
     * For example, if the user has typed only spaces into the note, userEdited is true but every
     * field is blank or unset, so this returns false.
     */
    fun isFormComplete(): Boolean {
        return userEdited && (addressText.isNotBlank() || selectedType != null || description.isNotBlank() || note.isNotBlank())
    }

    private fun hasFineLocationPermission(): Boolean {
        // Check if we have ACCESS_FINE_LOCATION permission
        return ContextCompat.checkSelfPermission(
            app,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Note and allowedSpeed are never required, even when the speed-camera type is chosen.
     */
    internal fun isReportReady(): Boolean = selectedType != null && description.isNotBlank() &&
            addressText.isNotBlank() && !locationEnabled

    /**
     * A null location changes nothing, so the current pin and address stay as they are.
     */
    private fun updateLocation(lng: LatLng?) {
        lng?.also {
            selectedLocation = it
            detectAddressForSelectedLocation(selectedLocation)
        }
    }

    /**
     * LocationWrapper receives this as its callback, and when the device location is used but
     * getLastLocation returns null, nothing is updated.
     */
    fun refreshLocation() {
        updateLocation(
            if (readyToConfirm.value) locationProvider.getLastLocation() else
                defaultLocation
        )
    }

    fun clearSubmitState() {
        submitStateFlow.value = null
    }

    /**
     * Because the result of ?.also is assigned, a search that finds nothing sets selectedLocation
     * to null and posts no map event.
     */
    fun onAddressConfirmedByUser() {
        // The typed address is looked up through places only with places consent approved.
        if (UsercentricsHelper.googlePlacesStatus != UsercentricsHelper.ConsentStatus.APPROVED) return
        viewModelScope.launch {
            selectedLocation = placesRepository.searchForAndGetPlaceLocation(
                selectedLocation ?: defaultLocation,
                addressText
            )?.also {
                mapEvent = TrafficReport.PinLocation(it)
            }
        }
    }

    /**
     * The text is shown at once, and a lookup still running for an earlier pick is cancelled so it
     * cannot overwrite this one.
     */
    fun onAddressItemSelected(selectedAddress: AddressSuggestion) {
        addressText = selectedAddress.text
        itemSearchJob?.cancel()
        itemSearchJob = viewModelScope.launch {
            selectedLocation = placesRepository.getPlaceLocation(selectedAddress.prediction)
                ?.also {
                    mapEvent = TrafficReport.PinLocation(it)
                }
        }
    }

    /**
     * This debounces input: every change cancels the pending job, so typing "Ber" and then "Berl"
     * within one second searches only for "Berl", and shortening the text below 3 characters
     * cancels a pending search.
     */
    fun onAddressTextChangeByUser(newAddress: String) {
        userEdited = true
        addressText = newAddress
        // Suggestions are fetched only with places consent approved. Text shorter than 3 characters
        // starts no search, but the previous suggestions stay visible.
        if (UsercentricsHelper.googlePlacesStatus == UsercentricsHelper.ConsentStatus.APPROVED) {
            textSearchJob?.cancel()
            if (newAddress.length >= 3) {
                textSearchJob = viewModelScope.launch {
                    delay(1_000)
                    addressSuggestions =
                        placesRepository.makeSearch(
                            selectedLocation ?: defaultLocation,
                            newAddress
                        )
                            .map {
                                return@map AddressSuggestion(
                                    text = it.getFullText(null).toString(),
                                    prediction = it
                                )
                            }
                }
            }
        }
    }

    /**
     * The event is compared before it is cleared, so a newer event posted while the UI handled the
     * old one is kept.
     */
    fun onMapEventProcessed(mapEventProcessed: TrafficReport) {
        if (mapEvent == mapEventProcessed) {
            mapEvent = null
        }
    }

    /**
     * Moving the pin replaces any typed address with the reverse-geocoded one once the lookup
     * returns.
     */
    fun onPinMoved(pin: LatLng) {
        userEdited = true
        selectedLocation = pin
        detectAddressForSelectedLocation(selectedLocation)

    }

    /**
     * The permission can change outside this ViewModel, so the UI has to call this again, for
     * example after a permission prompt.
     */
    fun refreshPermission() {
        locationPermissionGranted = hasFineLocationPermission()
    }

    /**
     * selectedType must be set, which isReportReady guarantees; on success only description,
     * allowedSpeed and note are reset, so the type and address stay for another report.
     */
    fun sendTrafficReport() {
        viewModelScope.launch {
            locationEnabled = true
            val sendReportResult = reportSender.sendReport(
                selectedType!!,
                addressText,
                description,
                note,
                allowedSpeed
            )
            if (sendReportResult == SendReportResult.Added) {
                description = ""
                allowedSpeed = ""
                note = ""
                submitStateFlow.value =
                    ReportSubmitState.SEND_REPORT_SUCCESS
            } else if (sendReportResult == SendReportResult.Limit5Min) {
                submitStateFlow.value =
                    ReportSubmitState.SEND_REPORT_LIMIT_5_MIN
            } else if (sendReportResult == SendReportResult.Fail) {
                submitStateFlow.value =
                    ReportSubmitState.SEND_REPORT_FAIL
            }
            locationEnabled = false
        }
    }

    fun onNoteChanged(value: String) {
        userEdited = true
        note = value
    }

    fun onDescriptionChanged(value: String) {
        userEdited = true
        description = value
    }

    /**
     * Releases in onCleared everything that init and the search handlers started.
     */
    override fun onCleared() {
        super.onCleared()
        locationProvider.disconnect()
        textSearchJob?.cancel()
        itemSearchJob?.cancel()
        app.unregisterReceiver(locationReceiver)
        trafficMonitor.unregister()
    }

    fun onReportTypeSelected(selectedType: IncidentType) {
        userEdited = true
        this.selectedType = selectedType
    }

    /**
     * Digits are stripped from the first address line, and absent parts are skipped. For example,
     * "Hauptstraße 12" with postal code 10115, locality Berlin and country Germany gives
     * "Hauptstraße, 10115,  Berlin,  Germany", with double spaces from the template, and with no
     * country name the text ends in "Deutschland".
     */
    internal fun formatAddress(it: Address) {
        var streetName = it.getAddressLine(0)
        val cleanStreetName = streetName.replace("[0-9]".toRegex(), "")
        streetName = (cleanStreetName.trim { it <= ' ' })
        this.addressText =
            "$streetName, ${it.postalCode?.let { "$it, " } ?: ""} ${it.locality?.let { "$it, " } ?: ""} ${it.countryName ?: "Deutschland"}"
    }

    fun onAllowedSpeedChanged(newAllowedSpeed: String) {
        userEdited = true
        allowedSpeed = newAllowedSpeed
    }

    /**
     * The pin event is posted before the lookup, so the map moves even when no address is found,
     * and only the first of at most one result is formatted.
     */
    fun detectAddressForSelectedLocation(location: LatLng?) {
        location?.also { latLng ->
            mapEvent = TrafficReport.PinLocation(latLng)
            // From API 33 the listener form of getFromLocation delivers results asynchronously,
            // while older versions use the blocking lookup that runs on the IO dispatcher below.
            if (Build.VERSION.SDK_INT >= 33) {
                try {
                    geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1) {
                        if (it.isNotEmpty()) {
                            formatAddress(it.first())
                        }
                    }
                } catch (e: IOException) {
                    // A failed lookup is reported and leaves addressText unchanged.
                    CrashReporter.recordException(RuntimeException(e))
                    e.printStackTrace()
                }
            } else {
                viewModelScope.launch {
                    // Reverse geocoding runs on the IO dispatcher
                    withContext(Dispatchers.IO, ReverseGeocodeCoroutine(this@ReportTrafficViewModel, latLng)).also {
                        if (it.isNotEmpty()) {
                            formatAddress(it.first())
                        }
                    }
                }
            }

        }
    }
}
