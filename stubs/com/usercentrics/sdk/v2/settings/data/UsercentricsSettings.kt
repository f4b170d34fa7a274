/*
 * Stand-in for the consent SDK's settings data (com.usercentrics.sdk.v2.settings.data.
 * UsercentricsSettings and its sections); the SDK is not served here. Read with Gson from the
 * settings file the stand-in server serves (plain field names); the tree calls its members under
 * their obfuscated one-letter names, so those hand on to the fields.
 */
package com.usercentrics.sdk.v2.settings.data

import consent.model.ConsentLayer
import consent.settings.Alignment
import consent.settings.LinkStyle
import consent.settings.RegionScope
import customization.GeneralCustomization

data class UsercentricsSettings(
    val settingsId: String = "",
    val version: String = "",
    val language: String = "",
    val languagesAvailable: List<String> = emptyList(),
    val privacyPolicyUrl: String = "",
    val imprintUrl: String = "",
    val consentToggleText: String = "",
    val rightBrowserSetting: Boolean? = null,
    val labels: UsercentricsLabels = UsercentricsLabels(),
    val controller: ControllerSettings? = null,
    val firstLayer: FirstLayerOptions? = null,
    val secondLayer: SecondLayerSettings = SecondLayerSettings(),
    val ccpa: CCPASettings? = null,
    val tcf2: TCF2Settings? = null,
    val categories: List<UsercentricsCategory>? = null,
    val customization: GeneralCustomization = GeneralCustomization(),
    val consentTemplates: List<ServiceConsentTemplate> = emptyList(),
) {
    fun B(): TCF2Settings? = tcf2
    fun b(services: List<ServiceConsentTemplate>): UsercentricsSettings = copy(consentTemplates = services)
    fun d(): List<UsercentricsCategory>? = categories
    fun e(): CCPASettings? = ccpa
    fun h(): List<ServiceConsentTemplate> = consentTemplates
    fun j(): ControllerSettings? = controller
    fun l(): String = consentToggleText
    fun m(): Boolean? = rightBrowserSetting
    fun n(): FirstLayerOptions? = firstLayer
    fun r(): String = imprintUrl
    fun t(): UsercentricsLabels = labels
    fun u(): String = language
    fun v(): List<String> = languagesAvailable
    fun w(): String = privacyPolicyUrl
    fun y(): SecondLayerSettings = secondLayer
}

data class UsercentricsLabels(
    val privacyPolicyLinkText: String = "",
    val imprintLinkText: String = "",
    val descriptionTitle: String = "",
    val title: String = "",
    val description: String = "",
    val btnAcceptAll: String = "",
    val btnDeny: String = "",
    val btnSave: String = "",
    val btnMore: String = "",
    val btnBack: String = "",
    val essentialLabel: String = "",
) {
    fun T(): String = privacyPolicyLinkText
    fun B(): String = imprintLinkText
    fun f0(): String = descriptionTitle
}

data class ControllerSettings(val id: String? = null) {
    fun f(): String? = id
}

data class FirstLayerOptions(val position: Alignment? = null, val closeOption: LinkStyle? = null) {
    fun a(): LinkStyle? = closeOption
    fun c(): Alignment? = position
}

data class SecondLayerSettings(val tabsCategoriesLabel: String = "", val tabsServicesLabel: String = "") {
    fun g(): String = tabsCategoriesLabel
    fun h(): String = tabsServicesLabel
}

data class CCPASettings(
    val isActive: Boolean = false,
    val region: RegionScope = RegionScope.US_CA_ONLY,
    val firstLayerTitle: String = "",
    val firstLayerDescription: String? = null,
    val showBaseText: Boolean = false,
    val baseText: String = "",
    val secondLayerTitle: String = "",
    val secondLayerDescription: String = "",
    val okLabel: String = "",
    val manageSettingsLabel: String = "",
    val copyTextBanner: String = "",
    val hideControllerInfo: Boolean = false,
    val hideLanguageSwitch: Boolean = false,
    val initialLayer: ConsentLayer? = null,
    val optedOut: Boolean? = null,
) {
    fun a(): String? = firstLayerDescription
    fun b(): String = manageSettingsLabel
    fun c(): String = okLabel
    fun d(): String = baseText
    fun e(): Boolean = showBaseText
    fun f(): ConsentLayer? = initialLayer
    fun g(): String = firstLayerTitle
    fun h(): Boolean? = optedOut
    fun i(): String = copyTextBanner
    fun k(): Boolean = hideControllerInfo
    fun m(): String = secondLayerDescription
    fun n(): Boolean = hideLanguageSwitch
    fun o(): String = secondLayerTitle
    fun q(): Boolean = optedOut == true
}

data class TCF2Settings(
    val showToggles: Boolean = true,
    val hideEssentials: Boolean = false,
    val hideDenyAll: Boolean = false,
    val showIcon: Boolean = false,
    val firstLayerTitle: String? = null,
    val acceptAllLabel: String = "",
    val denyAllLabel: String = "",
    val saveLabel: String = "",
    val purposesTab: String = "",
    val vendorsTab: String = "",
    val purposesTitle: String = "",
    val featuresTitle: String = "",
    val categoriesTitle: String = "",
    val servicesTitle: String = "",
    val vendorsTitle: String = "",
    val vendorsLabel: String = "",
    val consentLabel: String = "",
    val legitimateInterestLabel: String = "",
    val purposesDetailTitle: String = "",
    val legitimateInterestPurposesTitle: String = "",
    val featuresDetailTitle: String = "",
    val specialFeaturesTitle: String = "",
    val dataCategoriesTitle: String = "",
    val dataDisclosureTitle: String = "",
    val retentionLabel: String = "",
    val privacyPolicyLabel: String = "",
) {
    fun A(): String = purposesTitle
    fun B(): String = privacyPolicyLabel
    fun J(): String? = firstLayerTitle
    fun K(): Boolean = hideDenyAll
    fun L(): Boolean = showToggles
    fun M(): Boolean = showIcon
    fun Q(): String = purposesTab
    fun R(): String = vendorsTab
    fun S(): String = consentLabel
    fun T(): String = legitimateInterestLabel
    fun V(): String = dataCategoriesTitle
    fun X(): String = featuresDetailTitle
    fun Y(): String = purposesDetailTitle
    fun Z(): String = dataDisclosureTitle
    fun a0(): String = specialFeaturesTitle
    fun b(): String = acceptAllLabel
    fun c(): String = denyAllLabel
    fun d(): String = saveLabel
    fun e(): String = legitimateInterestPurposesTitle
    fun i(): String = retentionLabel
    fun l(): String = vendorsLabel
    fun u(): Boolean = hideEssentials
    fun w(): String = featuresTitle
    fun x(): String = vendorsTitle
    fun y(): String = categoriesTitle
    fun z(): String = servicesTitle
}
