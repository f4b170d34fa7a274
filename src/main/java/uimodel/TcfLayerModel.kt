package uimodel

import consent.settings.Alignment
import customization.ButtonCustomization

/** The TCF layers' model (LayerSettingsMapper); parts shared with the default layers' model are the same classes. */
typealias CcpaFlags = model.CcpaFlags
/**
 * These names point at the shared model classes, so changing one of them changes both layers'
 * models.
 */
typealias ConsentService = model.Service
typealias LegalLink = model.LegalLink
typealias ServiceBinding = model.ServiceBinding
typealias ServiceGroups = model.ServiceGroups
typealias ServiceGroupsSource = model.ServiceGroupsSource
typealias UnlistedServicesSource = model.UnlistedServicesSource
typealias ServiceList = model.ServiceList
typealias UnlistedServiceList = model.UnlistedServiceList
typealias ServicesFooter = model.ServicesFooter

enum class ConsentAction { ACCEPT_ALL, DENY_ALL, SAVE_SETTINGS }

/**
 * Each button carries its label, the action it performs and its own appearance.
 */
data class ConsentEntry(val label: String, val action: ConsentAction, val appearance: ButtonCustomization)

/** The buttons of the TCF layer: accept/deny row and the save row, with the CCPA annotation. */
data class CcpaLayer(val annotation: String?, val buttons: List<ConsentEntry>, val extraButtons: List<ConsentEntry>)

data class DomainEntry(val name: String)
/**
 * A group lists its domains and names one of them as controller.
 */
data class DomainGroup(val list: List<DomainEntry>, val controller: DomainEntry)

data class FirstLayerConfig(
    val showIcon: Boolean,
    val iab: String?,
    val title: String,
    val legalLinks: List<LegalLink>,
    val align: Alignment,
    val reopenMessage: String?,
    val tcfConfig: DomainGroup?,
    val nonTcfConfig: DomainGroup?,
    val descriptionStyle: consent.settings.DescriptionStyle?,
)

/**
 * One layer's content: header settings, the consent buttons and the service bindings.
 */
data class LayerBundle(val layerInfo: FirstLayerConfig, val consentButtons: CcpaLayer, val serviceLayers: List<ServiceBinding>)

/** The TCF layer's button colours per action. */
data class LayerCustomization(val buttons: ButtonThemes)
/**
 * One appearance per ConsentAction value; a new action needs a new field here.
 */
data class ButtonThemes(val acceptAll: ButtonCustomization, val denyAll: ButtonCustomization, val saveSettings: ButtonCustomization)

/** A purpose or vendor card's summary: the vendors label, its title and how many vendors. */
data class VendorEntry(val labels: String, val title: String, val vendorItems: Int?)
