/*
 * Resolves the consent rule for a session by combining its fetched rule set with a location,
 * falling back to the location repository. It then builds a SessionGeoRule from the best-matching
 * geo rule or from the rule set's defaults.
 */
package consent.geo

import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import com.usercentrics.sdk.v2.ruleset.data.GeoRule
import com.usercentrics.sdk.v2.ruleset.data.RuleSet
import com.usercentrics.sdk.v2.ruleset.data.SessionGeoRule
import consent.ruleset.RuleSetLocator
import errors.UsercentricsException
import location.LocationRepository

class GeoRuleResolver(
    private val ruleSetRepository: RuleSetLocator,
    private val locationRepository: LocationRepository
) : GeoRuleProvider {

    @Throws(UsercentricsException::class)
    override suspend fun findSessionGeoRule(sessionId: String): SessionGeoRule {
        val (serviceRuleSet, suppliedLocation) = ruleSetRepository.fetchLocationRuleSet(sessionId)
        // Falls back to the repository's location when the supplied one is not usable
        val location = if (suppliedLocation.c()) {
            // A null result from getLocationData or a(), or a value rejected by c(), ends in
            // UsercentricsException.
            locationRepository.getLocationData()?.a()
                ?.takeUnless { it.c() }
                ?: throw UsercentricsException("Unable to find user current location.")
        } else {
            suppliedLocation
        }

        val geoRule = findMatchingRule(serviceRuleSet, location)
        // With no matching rule, both values come from serviceRuleSet.a(); a match supplies its
        // own b(), and displayCMP is then always false.
        val (defaultRule, displayCMP) = if (geoRule == null) {
            serviceRuleSet.a().b() to serviceRuleSet.a().a()
        } else {
            geoRule.b() to false
        }

        return SessionGeoRule(
            defaultRule,
            displayCMP,
            location
        )
    }

    private fun findMatchingRule(
        serviceRuleSet: RuleSet,
        location: UsercentricsLocation
    ): GeoRule? {
        val allGeoRules = serviceRuleSet.b()

        // Searches all rules on location.b() first and only then on location.a(). Given rules [R1
        // holding the a() value, R2 holding the b() value], R2 is returned.
        return allGeoRules.find { it.a().contains(location.b()) }
            ?: allGeoRules.find { it.a().contains(location.a()) }
    }
}
