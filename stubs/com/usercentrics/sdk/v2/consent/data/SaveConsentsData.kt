/* Stand-in for the consent SDK's consent record that is sent to the consent server (com.usercentrics.sdk.v2.consent.data.SaveConsentsData). */
package com.usercentrics.sdk.v2.consent.data

data class SaveConsentsData(
    val controllerId: String,
    val settingsId: String,
    val settingsVersion: String,
    val language: String,
    val action: String,
    val consents: List<ConsentStatusData>,
    val timestampInMillis: Long,
    val ccpaString: String? = null,
)

data class ConsentStatusData(val templateId: String, val version: String, val status: Boolean)
