/*
 * Declares a lookup that returns the consent disclosure object for an id.
 */
package app.consent3

import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject

interface ConsentDisclosureSource {
    fun loadDisclosure(id: String): ConsentDisclosureObject
}
