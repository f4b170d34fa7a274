/*
 * Stand-in for the consent SDK's TCF data of the layers (com.usercentrics.sdk.services.tcf.
 * interfaces.TCFData and its items): a() features, b() purposes, c() special features,
 * d() special purposes, h() vendors.
 */
package com.usercentrics.sdk.services.tcf.interfaces

import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject
import com.usercentrics.tcf.core.model.gvl.VendorDataRetention

data class TCFData(
    val features: List<IdAndName> = emptyList(),
    val purposes: List<TCFChoice> = emptyList(),
    val specialFeatures: List<TCFChoice> = emptyList(),
    val specialPurposes: List<IdAndName> = emptyList(),
    val vendors: List<TCFVendor> = emptyList(),
) {
    fun a(): List<IdAndName> = features
    fun b(): List<TCFChoice> = purposes
    fun c(): List<TCFChoice> = specialFeatures
    fun d(): List<IdAndName> = specialPurposes
    fun h(): List<TCFVendor> = vendors
}

/** A purpose or special feature the user may consent to (and object to, by legitimate interest). */
data class TCFChoice(val item: IdAndName, val consent: Boolean? = null, val legitimateInterestConsent: Boolean? = null, val vendorCount: Int = 0)

/** A vendor of the vendor list as the layers show it. */
data class TCFVendor(
    val id: Int = 0,
    val name: String = "",
    val purposes: List<IdAndName> = emptyList(),
    val legitimateInterestPurposes: List<IdAndName> = emptyList(),
    val features: List<IdAndName> = emptyList(),
    val specialFeatures: List<IdAndName> = emptyList(),
    val dataCategories: List<IdAndName> = emptyList(),
    val dataDeclarations: List<IdAndName> = emptyList(),
    val dataRetention: VendorDataRetention? = null,
    val hasDescription: Boolean? = null,
    val cookieMaxAgeSeconds: Double? = null,
    val usesNonCookieAccess: Boolean? = null,
    val deviceStorageDisclosureUrl: String? = null,
    val deviceStorage: ConsentDisclosureObject? = null,
    val usesCookies: Boolean = false,
    val cookieRefresh: Boolean? = null,
    val policyUrl: String? = null,
    val legIntClaimUrl: String? = null,
    val consent: Boolean? = null,
    val legitimateInterestConsent: Boolean? = null,
) {
    fun b(): Double? = cookieMaxAgeSeconds
    fun c(): Boolean? = cookieRefresh
    fun d(): List<IdAndName> = legitimateInterestPurposes
    fun e(): VendorDataRetention? = dataRetention
    fun f(): Boolean? = hasDescription
    fun g(): ConsentDisclosureObject? = deviceStorage
    fun h(): String? = deviceStorageDisclosureUrl
    fun i(): List<IdAndName> = dataCategories
    fun l(): List<IdAndName> = features
    fun n(): List<IdAndName> = purposes
    fun q(): List<IdAndName> = dataDeclarations
    fun r(): List<IdAndName> = specialFeatures
    fun s(): Boolean = usesCookies
    fun t(): Boolean? = usesNonCookieAccess
}
