/*
 * Cookie service fallback that never fetches services and has no settings.
 */
package cyvotra

import mi.CookieInformationEntry
import mi.CookieInformationSettings
import consent.service.CookieInformationService

class NoOpCookieService: CookieInformationService {
    override fun fetchServices(cookieInfoURL: String, onSuccess : (List<CookieInformationEntry>) -> Unit , onError : () -> Unit ) {
        // Always takes the failure path, so onSuccess is never called.
        onError()
    }
    override fun getSettings(): CookieInformationSettings? {
        return null
    }
}
