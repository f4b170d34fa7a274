/*
 * Stand-in for the consent SDK's UI answer (com.usercentrics.sdk.ui.PredefinedUIResponse) under the
 * member names the tree calls: a() = consents, b() = controller id, c() = what the user did.
 */
package com.usercentrics.sdk.ui

import com.usercentrics.sdk.UsercentricsServiceConsent

class PredefinedUIResponse(
    private val interaction: PredefinedUIInteraction,
    private val consents: List<UsercentricsServiceConsent>,
    private val controllerId: String,
) {
    fun a(): List<UsercentricsServiceConsent> = consents
    fun b(): String = controllerId
    fun c(): PredefinedUIInteraction = interaction
}

/** What the user did in the consent UI. */
enum class PredefinedUIInteraction { ACCEPT_ALL, DENY_ALL, GRANULAR, NO_INTERACTION }
