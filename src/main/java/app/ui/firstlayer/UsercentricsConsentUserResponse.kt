package app.ui.firstlayer

import com.usercentrics.sdk.UsercentricsServiceConsent

/**
 * Delivered to the callback given to CyvoTraController, at most once per show.
 */
data class UsercentricsConsentUserResponse(
    val userInteraction: UserInteraction,
    val consents: List<UsercentricsServiceConsent>,
    val controllerId: String
)
