/* Stand-in for the consent SDK's location rule (com.usercentrics.sdk.v2.ruleset.data.GeoRule): a() = the country/region codes, b() = the settings id. */
package com.usercentrics.sdk.v2.ruleset.data

data class GeoRule(val locations: List<String> = emptyList(), val settingsId: String = "") {
    fun a(): List<String> = locations
    fun b(): String = settingsId
}
