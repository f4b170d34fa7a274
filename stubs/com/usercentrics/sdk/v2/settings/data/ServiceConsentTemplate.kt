/*
 * Stand-in for the consent SDK's consent template of a service as the settings list it
 * (com.usercentrics.sdk.v2.settings.data.ServiceConsentTemplate), with its sub-templates.
 */
package com.usercentrics.sdk.v2.settings.data

import consent.settings.ConsentTemplate

data class ServiceConsentTemplate(
    override val templateId: String = "",
    override val version: String = "",
    val categorySlug: String? = null,
    val isHidden: Boolean? = null,
    val defaultConsentStatus: Boolean = false,
    val descriptionOfService: List<String>? = null,
    val dataCollected: List<String>? = null,
    val dataPurposes: List<String>? = null,
    val subConsents: List<SubConsentTemplate> = emptyList(),
) : ConsentTemplate {
    fun c(): String = templateId
    fun d(): String? = categorySlug
    fun f(): List<String>? = dataPurposes
    fun g(): List<String>? = descriptionOfService
    fun h(): List<SubConsentTemplate> = subConsents
    fun i(): List<String>? = dataCollected
    fun j(): Boolean? = isHidden
    fun k(): Boolean = defaultConsentStatus
}

data class SubConsentTemplate(override val templateId: String = "", override val version: String = "") : ConsentTemplate
