/* Stand-in for the consent SDK's user location (com.usercentrics.sdk.v2.location.data.UsercentricsLocation): a() = country, b() = region, c() = unknown. */
package com.usercentrics.sdk.v2.location.data

data class UsercentricsLocation(val countryCode: String = "", val regionCode: String = "") {
    fun a(): String = countryCode
    fun b(): String = regionCode
    fun c(): Boolean = countryCode.isBlank() && regionCode.isBlank()
}
