/*
 * Implements the rule set lookup with one GET for the controller's rule set, then reads the
 * location from the location repository and returns both together as a pair.
 */
package repository

import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import com.usercentrics.sdk.v2.ruleset.data.RuleSet
import consent.ruleset.RuleSetLocator
import errors.UsercentricsException
import http.HttpClient
import json.JsonParser
import location.LocationRepository
import network.NetworkResolver

/** Fetches a geo rule set (<base>/ruleset/<id>.json) with the location the server sees for this device. */
class RuleSetRepository(
    private val http: HttpClient,
    private val resolver: NetworkResolver,
    private val json: JsonParser,
    private val locationRepository: LocationRepository,
) : RuleSetLocator {
    override fun fetchLocationRuleSet(controllerId: String): Pair<RuleSet, UsercentricsLocation> {
        val response = http.get("${resolver.baseUrl()}/ruleset/$controllerId.json", emptyMap())
        // A non-200 answer throws here, before any location is read.
        if (response.statusCode != 200) throw UsercentricsException("Rule set $controllerId not available (HTTP ${response.statusCode})")
        // When loadLocation returns null, or its a() is null, an empty UsercentricsLocation is
        // used, so a missing location gives a default rather than an error.
        val location = locationRepository.loadLocation()?.a() ?: UsercentricsLocation()
        return json.decode(response.text, RuleSet::class.java) to location
    }
}
