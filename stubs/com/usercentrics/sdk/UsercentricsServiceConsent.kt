/* Stand-in for the consent SDK's per-service consent (com.usercentrics.sdk.UsercentricsServiceConsent). */
package com.usercentrics.sdk

data class UsercentricsServiceConsent(
    val templateId: String,
    val status: Boolean,
    val dataProcessor: String,
    val version: String,
    val isEssential: Boolean,
)
