/*
 * Declares a lookup that takes a controller id and returns a rule set paired with a location.
 */
package consent.ruleset

import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import com.usercentrics.sdk.v2.ruleset.data.RuleSet

interface RuleSetLocator  {
    fun fetchLocationRuleSet(controllerId: String): Pair<RuleSet, UsercentricsLocation>
}
