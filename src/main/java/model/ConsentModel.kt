package model

import app.ui.firstlayer.LinkType
import builder.ToggleState
import com.usercentrics.sdk.models.settings.a_2
import com.usercentrics.sdk.models.settings.c_2
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject
import consent.settings.Alignment
import customization.ButtonCustomization
import customization.GeneralCustomization
import text.CcpaLabels
import text.GeneralLabels
import text.ServiceLabels

/** The consent layers as the banner shows them, built from the settings (ConsentDataFactory). */
data class ConsentConfig(
    val customization: LayerCustomization,
    val labels: ConsentLabelsConfig,
    val layers: SettingsBundle,
    val service: LayerBundle,
)

/**
 * An alias; the layers use the general customization unchanged.
 */
typealias LayerCustomization = GeneralCustomization

data class ConsentLabelsConfig(
    val buttons: GeneralLabels,
    val labels: ServiceLabels,
    val controllerData: ControllerDetails,
    val customLabels: Map<String, String>? = null,
    val ccpaLabels: CcpaLabels?,
)

data class ControllerDetails(val title: String, val description: String, val terms: String, val label: String)

/** The first layer: which layer opens first, its texts and links, and the CCPA layer. */
data class SettingsBundle(
    val layer: consent.model.ConsentLayer,
    val first: FirstLayerConfig,
    val ccpa: CcpaLayer,
    val extraLinks: List<LegalLink>,
) {
    companion object {
        /**
         * Used when the settings name no first layer, so the banner opens on the first layer.
         */
        fun defaultLayerType(): consent.model.ConsentLayer = consent.model.ConsentLayer.FIRST_LAYER
    }
}

data class FirstLayerConfig(
    val title: String,
    val baseText: String?,
    val mainText: String,
    val policies: List<LegalLink>,
    val position: Alignment,
    val controllerId: String?,
    val domains: DomainGroup?,
    val logo: String? = null,
    val closingText: Boolean?,
)

/**
 * Not the ButtonType the dialog uses (app.ui.firstlayer), which has MORE and SAVE instead of these
 * names.
 */
enum class ButtonType { ACCEPT_ALL, DENY_ALL, MANAGE_SETTINGS, SAVE_SETTINGS, OK }

/** A button of a layer: its label, what it does and its colours. */
data class ConsentAction(val label: String, val type: ButtonType, val appearance: ButtonCustomization)

data class CcpaFlags(val rightBrowserSetting: Boolean?)

data class ControllerInfo(val copyTextBanner: String)

data class CcpaLayer(
    val config: builder.CcpaConfig,
    val controllerInfo: ControllerInfo?,
    val isOpened: Boolean,
    val first: List<List<ConsentAction>>,
    val second: List<List<ConsentAction>>,
)

/** A privacy-policy or imprint link; one without label or address is left out. */
data class LegalLink(val label: String, val url: String, val type: LinkType) {
    /**
     * Example: create(" ", "x", type) trims the label to "", so isEmpty is true.
     */
    val isEmpty: Boolean get() = label.isBlank() || url.isBlank()

    companion object {
        // Trims both, so whitespace-only values count as empty.
        fun create(label: String, url: String, type: LinkType) = LegalLink(label.trim(), url.trim(), type)
    }
}

data class DomainEntry(val value: String)
data class DomainGroup(val list: List<DomainEntry>, val controller: DomainEntry)

/** The second layer: its first-layer texts, the CCPA layer and the service tabs. */
data class LayerBundle(val first: FirstLayerConfig, val ccpa: CcpaLayer, val services: List<ServiceBinding>)

/** One tab of the second layer: its label and its sections. */
data class ServiceBinding(val controllerId: String, val source: ServiceSource)

/**
 * Sealed: every source is one of the two kinds below, and both carry the same sections.
 */
sealed class ServiceSource(val sections: List<ServiceGroups>)
class ServiceGroupsSource(sections: List<ServiceGroups>) : ServiceSource(sections)
class UnlistedServicesSource(sections: List<ServiceGroups>) : ServiceSource(sections)

/**
 * Without a footer the dialog adds no footer line.
 */
data class ServiceGroups(val title: String?, val groupList: List<a_2>, val footer: ServicesFooter? = null)

/** The service entries of a card: several (a category's services) or one (a single service). */
open class ServiceList(val entries: List<c_2>)
/**
 * Always exactly one entry.
 */
class UnlistedServiceList(entry: c_2) : ServiceList(listOf(entry))

data class ServicesFooter(val label: String, val controllerId: String)

/** A service as the layers list it, with the consent it has now. */
data class Service(
    val templateId: String,
    val version: String,
    val name: String,
    val description: String,
    val categorySlug: String?,
    val isEssential: Boolean,
    val isHidden: Boolean,
    val consent: ServiceConsent,
    val storageMaxAge: Long? = null,
    val usesNonCookieStorage: Boolean? = null,
    val disclosureUrl: String? = null,
    val disclosureObject: ConsentDisclosureObject? = null,
)

/**
 * Without a toggle state the service shows no switchable state.
 */
data class ServiceConsent(val status: Boolean, val toggle: ToggleState? = null)
