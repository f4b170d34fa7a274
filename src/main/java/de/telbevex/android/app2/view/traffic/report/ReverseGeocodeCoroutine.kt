/*
 * Runs as a suspend lambda over a coroutine scope, asking the view model's geocoder for addresses
 * at the stored latitude and longitude.
 */
package de.telbevex.android.app2.view.traffic.report

import android.location.Address
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import app.consent.CrashReporter
import java.io.IOException

/**
 * Reverse geocodes the given location to at most one address.
 */
class ReverseGeocodeCoroutine(
    private val viewModel: ReportTrafficViewModel,
    private val latLng: LatLng
) : suspend (CoroutineScope) -> List<Address> {
    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun invoke(scope: CoroutineScope): List<Address> {
        return try {
            // A null result from getFromLocation becomes an empty list, so callers always get a
            // list.
            viewModel.geocoder.getFromLocation(
                latLng.latitude,
                latLng.longitude, 1
            ) ?: emptyList()
        } catch (e: IOException) {
            // An IOException is reported wrapped in a RuntimeException and yields an empty list;
            // other exceptions propagate.
            CrashReporter.recordException(RuntimeException(e))
            e.printStackTrace()
            emptyList()
        }
    }
}
