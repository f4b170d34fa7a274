/*
 * Stand-in for the device's geocoder (android.location.Geocoder's service, which Robolectric lacks:
 * its geocoder answers only what a test sets). Installed for every run in robolectric.properties;
 * only the form the report form calls from SDK 33 on, getFromLocation with a listener. It answers
 * from the stand-in server's address data (data/traffic/adressen.json, what the places stand-in
 * serves): the entry nearest to the asked position, as a geocoder's address (address line,
 * postal code, locality, country), or an empty list where no entry lies within NEAR_METRES (a
 * geocoder that knows no address there).
 */
package standin

import android.location.Address
import android.location.Geocoder
import android.location.Location
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

@Implements(Geocoder::class)
class GeocoderStandIn {
    /**
     * Below SDK 33 there is no listener form of getFromLocation, so older runs are not answered
     * here.
     */
    @Implementation(minSdk = 33)
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) {
        val distances = TrafficRoutes.addresses().associateWith {
            // distanceBetween writes into the array; element 0 is the distance in metres.
            FloatArray(1).also { d -> Location.distanceBetween(latitude, longitude, it.lat, it.lng, d) }[0]
        }
        // Nearest first, at most maxResults; no entry within NEAR_METRES gives an empty list, not
        // the nearest one further away.
        listener.onGeocode(distances.filterValues { it <= NEAR_METRES }.entries.sortedBy { it.value }
            .take(maxResults).map { address(it.key) })
    }

    /** "Verler Straße, 33332 Gütersloh, Deutschland": street, postal code and town, country. */
    private fun address(entry: TrafficRoutes.Address) = Address(Locale.GERMANY).apply {
        // Fewer than three ", "-separated parts throws here; parts beyond the third are ignored.
        val (street, town, country) = entry.text.split(", ")
        setAddressLine(0, street)
        // A town part without a space gives its whole text as both postal code and locality.
        postalCode = town.substringBefore(' ')
        locality = town.substringAfter(' ')
        countryName = country
    }

    companion object {
        const val NEAR_METRES = 500f
    }
}
