/* Stand-in for the consent SDK's device-storage disclosure (com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject). */
package com.usercentrics.sdk.v2.settings.data

data class ConsentDisclosureObject(val disclosures: List<ConsentDisclosure> = emptyList())

data class ConsentDisclosure(val identifier: String? = null, val type: String? = null, val maxAgeSeconds: Long? = null, val domain: String? = null)
