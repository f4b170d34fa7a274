/* Stand-in for the consent SDK's geo rule set (com.usercentrics.sdk.v2.ruleset.data.RuleSet): a() = default rule, b() = the location rules. */
package com.usercentrics.sdk.v2.ruleset.data

data class RuleSet(val defaultRule: DefaultGeoRule = DefaultGeoRule(), val rules: List<GeoRule> = emptyList()) {
    fun a(): DefaultGeoRule = defaultRule
    fun b(): List<GeoRule> = rules
}

/** a() = whether the consent layer is shown, b() = the settings id. */
data class DefaultGeoRule(val displayCMP: Boolean = true, val settingsId: String = "") {
    fun a(): Boolean = displayCMP
    fun b(): String = settingsId
}
