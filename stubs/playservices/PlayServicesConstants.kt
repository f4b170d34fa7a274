/*
 * Adapter: the Play services version constant under the name the measurement code reads;
 * hands on to GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE (play-services-basement).
 */
package playservices

import com.google.android.gms.common.GoogleApiAvailabilityLight

object PlayServicesConstants {
    @JvmField
    val VERSION_CODE: Int = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
}
