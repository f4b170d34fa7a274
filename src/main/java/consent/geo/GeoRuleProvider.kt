/*
 * Declares a suspending lookup of a session's geo rule, which may throw UsercentricsException.
 */
package consent.geo

import com.usercentrics.sdk.v2.ruleset.data.SessionGeoRule
import errors.UsercentricsException

interface GeoRuleProvider {
    @Throws(UsercentricsException::class)
    suspend fun findSessionGeoRule(sessionId: String): SessionGeoRule
}
