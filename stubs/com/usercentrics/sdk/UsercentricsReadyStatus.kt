/* Stand-in for the consent SDK's ready status (com.usercentrics.sdk.UsercentricsReadyStatus). */
package com.usercentrics.sdk

data class UsercentricsReadyStatus(
    val shouldCollectConsent: Boolean,
    val consents: List<UsercentricsServiceConsent>,
)
