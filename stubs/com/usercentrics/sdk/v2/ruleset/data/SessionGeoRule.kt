/* Stand-in for the consent SDK's resolved geo rule of a session (com.usercentrics.sdk.v2.ruleset.data.SessionGeoRule). */
package com.usercentrics.sdk.v2.ruleset.data

import com.usercentrics.sdk.v2.location.data.UsercentricsLocation

data class SessionGeoRule(val activeSettingsId: String, val displayCMP: Boolean, val location: UsercentricsLocation)
