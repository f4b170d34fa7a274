/*
 * Stand-in for the consent SDK's service description as the aggregator serves it
 * (com.usercentrics.sdk.v2.settings.data.UsercentricsService): y() = template id, p() = its
 * descriptions, b(...) = a copy with the settings' values merged in.
 */
package com.usercentrics.sdk.v2.settings.data

data class UsercentricsService(
    val templateId: String = "",
    val version: String = "",
    val dataProcessor: String = "",
    val description: String = "",
    val serviceDescriptors: List<String> = emptyList(),
    val dataCollected: List<String>? = null,
    val dataPurposes: List<String>? = null,
    val categorySlug: String? = null,
    val isHidden: Boolean? = null,
    val consent: Boolean = false,
    val hasUserConsent: Boolean = false,
    val isEssential: Boolean = false,
    val cookieMaxAgeSeconds: Long? = null,
    val usesNonCookieAccess: Boolean? = null,
    val deviceStorageDisclosureUrl: String? = null,
    val deviceStorage: ConsentDisclosureObject? = null,
) {
    fun y(): String = templateId
    fun p(): List<String> = serviceDescriptors

    fun b(
        categorySlug: String?,
        isHidden: Boolean?,
        serviceDescriptorsUpdated: List<String>,
        dataCollectedUpdated: List<String>?,
        dataPurposes: List<String>?,
        consent: Boolean,
        hasUserConsent: Boolean,
    ): UsercentricsService = copy(
        categorySlug = categorySlug,
        isHidden = isHidden,
        serviceDescriptors = serviceDescriptorsUpdated,
        dataCollected = dataCollectedUpdated,
        dataPurposes = dataPurposes,
        consent = consent,
        hasUserConsent = hasUserConsent,
    )
}
