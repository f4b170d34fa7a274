/*
 * Declares nullable consent settings and a callback-based service fetch for a template id.
 */
package consent.service

import consent.ConsentService
import consent.ConsentSettings

interface ConsentServiceApi {
    fun getSettings(): ConsentSettings?
    fun fetchServices(
        templateId: String,
        whenCompleted: (List<ConsentService>) -> Unit,
        whenError: () -> Unit
    )
}
