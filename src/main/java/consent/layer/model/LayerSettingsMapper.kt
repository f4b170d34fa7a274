/*
 * Turns consent settings, TCF data, categories and services into the view models for one consent
 * layer screen. buildLayerModel is the entry point: it joins the header config from
 * buildLayerInfo, the button rows from buildButtons and the two tabs from getLayers into one
 * LayerBundle. The first tab holds TCF purposes, features and categories; the second holds TCF
 * vendors and services. Each section builder returns null when it has nothing to show, and
 * listOfNotNull drops it. The hideToggles and hideEssentials flags are read once at construction
 * and steer toggles, legal-basis rows and the save button across all the builders.
 */
package consent.layer.model

import com.usercentrics.sdk.models.settings.a_2
import com.usercentrics.sdk.models.settings.c_2
import com.usercentrics.sdk.models.settings.d_2
import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import config.Labels
import details.DisclosureData
import details.DisclosureDetailsBuilder
import layer.BaseConsentBuilder
import layer.CcpaMapperRegistry
import layer.ConsentSetup
import app.ui.firstlayer.LinkType
import props.PropsFactory
import consent.settings.Alignment
import uimodel.CcpaFlags
import uimodel.CcpaLayer
import uimodel.ConsentAction
import uimodel.ConsentEntry
import uimodel.ConsentGroup
import uimodel.ConsentService
import uimodel.DetailItem
import uimodel.DomainEntry
import uimodel.DomainGroup
import uimodel.FirstLayerConfig
import uimodel.LayerBundle
import uimodel.LayerCustomization
import uimodel.LegalLink
import uimodel.ServiceBinding
import uimodel.ServiceGroups
import uimodel.ServiceGroupsSource
import uimodel.ServiceList
import uimodel.ServicesFooter
import uimodel.UnlistedServiceList
import uimodel.UnlistedServicesSource
import uimodel.VendorEntry
import util.hasChoices

/**
 * Every settings.B()!! call throws NullPointerException when B() returns null, so construction
 * already fails at the two flag fields below if it is missing.
 */
class LayerSettingsMapper(
    private val settings: UsercentricsSettings,
    private val tcfData: TCFData,
    private val translations: LegalBasisLocalization,
    private val customization: LayerCustomization,
    private val firstLayer: Boolean,
    private val categories: List<UsercentricsCategory>,
    private val services: List<ConsentService>,
    private val labels: Labels,
    private val controllerId: String
) : BaseConsentBuilder(settings) {
    /**
     * Computed once: true when L() is false. It picks which a_2 form buildCategories uses, and it
     * switches on the ConsentGroup rows, the legal bases and the save-settings button.
     */
    private val hideToggles = !settings.B()!!.L()
    /**
     * Passed only to d_2 in buildTcfPurposes; VendorModelBuilder reads the same u() value for its
     * own d_2.
     */
    private val hideEssentials = settings.B()!!.u()

    /**
     * The order is fixed: index 0 is the purpose/feature/category tab and index 1 the
     * vendor/service tab.
     */
    fun getLayers(): List<ServiceBinding> {
        return listOf(buildTcfLayer(), buildServiceLayer())
    }

    /**
     * Sections keep the order purposes, features, categories. If all three are null the list is
     * empty, but the binding is still created.
     */
    private fun buildTcfLayer(): ServiceBinding {
        val sections = listOfNotNull(
            buildTcfPurposeSection(),
            buildFeatureSection(),
            buildCategorySection()
        )
        return ServiceBinding(settings.B()!!.Q(), ServiceGroupsSource(sections))
    }

    /**
     * Vendors come before services, and the list is wrapped in UnlistedServicesSource instead of
     * the ServiceGroupsSource used by the first tab.
     */
    private fun buildServiceLayer(): ServiceBinding {
        val sections = listOfNotNull(buildVendorSection(), buildServicesSection())
        return ServiceBinding(settings.B()!!.R(), UnlistedServicesSource(sections))
    }

    private fun buildCategorySection(): ServiceGroups? {
        // Categories appear only when firstLayer is true.
        if (isSecondLayer()) {
            return null
        }

        val entries = buildCategories()
        if (entries.isEmpty()) {
            return null
        }
        return ServiceGroups(settings.B()!!.y(), entries)
    }

    /**
     * PropsFactory.categoryProps pairs the categories with the services, and each group becomes
     * one a_2. When hideToggles is false, the services are built with alwaysRequired = true and go
     * in the third slot, after a null. When it is true, they go in the second slot and
     * alwaysRequired keeps its default.
     */
    private fun buildCategories(): List<a_2> {
        if (categories.isEmpty()) {
            return emptyList()
        }
        val groups = PropsFactory.categoryProps(categories, services)
        return groups.map { group ->
            if (!hideToggles) {
                a_2(
                    group,
                    null,
                    ServiceList(group.services.map { service ->
                        c_2(
                            service,
                            alwaysRequired = true,
                            categorySlug = settings.l(),
                            legalBases = consentSettingsOf(service.consent)
                        )
                    }),
                    group.category.b()
                )
            } else {
                a_2(
                    group,
                    ServiceList(group.services.map { service ->
                        c_2(
                            service,
                            categorySlug = settings.l(),
                            legalBases = consentSettingsOf(service.consent)
                        )
                    }),
                    group.category.b()
                )
            }
        }
    }

    private fun buildServicesSection(): ServiceGroups? {
        if (isSecondLayer()) {
            return null
        }
        if (services.isEmpty()) {
            return null
        }

        // Hidden services are dropped. The ConsentGroup is built only when hideToggles is true;
        // its consent comes from isEssential and its disclosure from the service's consent status.
        val entries = services
            .filter { !it.isHidden }
            .map { service ->
                a_2(
                    service,
                    if (hideToggles) {
                        ConsentGroup(
                            "consent",
                            consent = service.isEssential,
                            disclosure = service.consent.status
                        )
                    } else {
                        null
                    },
                    UnlistedServiceList(
                        c_2(
                            service,
                            details = buildServiceDetails(service),
                            categorySlug = settings.l(),
                            legalBases = consentSettingsOf(service.consent)
                        )
                    )
                )
            }

        // Unlike buildCategorySection, this still returns a section when every service was hidden
        // and entries is empty. The footer carries the legal-basis text and controllerId.
        return ServiceGroups(
            settings.B()!!.z(),
            entries,
            buildControllerInfo()
        )
    }

    private fun buildVendorSection(): ServiceGroups? {
        // There is no vendor section at all when tcfData.h() is empty.
        if (tcfData.h().isEmpty()) {
            return null
        }

        // Each vendor gets its own VendorModelBuilder. Its vendorSettings is built at
        // construction, and its detail list is built when toModel is called.
        val mappers = PropsFactory.vendorProps(tcfData).map { vendor ->
            VendorModelBuilder(vendor, settings, labels)
        }

        // Legal-basis rows are attached only when hideToggles is true; otherwise the third
        // argument is null.
        return ServiceGroups(
            settings.B()!!.x(),
            mappers.map { mapper ->
                a_2(
                    mapper.vendorSettings,
                    UnlistedServiceList(mapper.toModel()),
                    if (hideToggles) buildLegalBases(mapper.vendorSettings) else null
                )
            }
        )
    }

    /**
     * Special purposes follow the standard purposes in one section. The result is null only when
     * both lists are empty.
     */
    private fun buildTcfPurposeSection(): ServiceGroups? {
        val tcfPurposes = buildTcfPurposes()
        val specialPurposes = buildSpecialPurposes()

        if (tcfPurposes.isEmpty() && specialPurposes.isEmpty()) {
            return null
        }

        return ServiceGroups(
            settings.B()!!.A(),
            tcfPurposes + specialPurposes
        )
    }

    /**
     * Builds entries from PropsFactory.specialFeatureProps, which passes through d_2 with
     * hideToggles. The whole list is skipped when tcfData.c() is empty. Each entry gets a
     * VendorEntry and null legal bases.
     */
    private fun buildVendorsList(): List<a_2> {
        if (tcfData.c().isEmpty()) {
            return emptyList()
        }

        return PropsFactory.specialFeatureProps(tcfData)
            .map { d_2(it, hideToggles) }
            .map { vendorSettings ->
                a_2(
                    vendorSettings,
                    VendorEntry(
                        labels = settings.B()!!.l(),
                        title = vendorSettings.b(),
                        vendorItems = vendorSettings.e()
                    ),
                    null
                )
            }
    }

    /**
     * Features come before the entries from buildVendorsList. The result is null only when both
     * are empty.
     */
    private fun buildFeatureSection(): ServiceGroups? {
        val features = buildFeatures()
        val vendors = buildVendorsList()

        if (features.isEmpty() && vendors.isEmpty()) {
            return null
        }

        return ServiceGroups(
            settings.B()!!.w(),
            features + vendors
        )
    }

    /**
     * Each tcfData.a() item becomes an a_2 paired with the same B().l() text that VendorEntry uses
     * as its labels.
     */
    private fun buildFeatures(): List<a_2> {
        val features = tcfData.a()
        if (features.isEmpty()) {
            return emptyList()
        }
        return features.map { feature ->
            a_2(
                feature,
                settings.B()!!.l()
            )
        }
    }

    /**
     * translations.b().b() supplies the legal-basis text, which is shown with controllerId under
     * the services section.
     */
    private fun buildControllerInfo(): ServicesFooter {
        val legalBasis = translations.b().b()
        return ServicesFooter(legalBasis, controllerId)
    }

    /**
     * Same shape as buildFeatures, but over tcfData.d().
     */
    private fun buildSpecialPurposes(): List<a_2> {
        val specialPurposes = tcfData.d()
        if (specialPurposes.isEmpty()) {
            return emptyList()
        }
        return specialPurposes.map { purpose ->
            a_2(
                purpose,
                settings.B()!!.l()
            )
        }
    }

    /**
     * Unlike buildVendorsList, d_2 gets false as its second argument and hideEssentials as a
     * third. Legal bases are added only when hideToggles is true.
     */
    private fun buildTcfPurposes(): List<a_2> {
        if (tcfData.b().isEmpty()) {
            return emptyList()
        }

        return PropsFactory.purposeProps(tcfData)
            .map { d_2(it, false, hideEssentials) }
            .map { vendorSettings ->
                a_2(
                    vendorSettings,
                    VendorEntry(
                        labels = settings.B()!!.l(),
                        title = vendorSettings.b(),
                        vendorItems = vendorSettings.e()
                    ),
                    if (hideToggles) buildLegalBases(vendorSettings) else null
                )
            }
    }

    /**
     * Adds at most two rows, in a fixed order: a consent row when h() is true, then a
     * legitimate-interest row when i() is true. Both start with consent = false and take their
     * disclosure from a() and f() respectively. If neither flag is set, the list is empty rather
     * than null.
     */
    private fun buildLegalBases(vendorSettings: d_2): List<ConsentGroup> {
        val legalBases = mutableListOf<ConsentGroup>()
        if (vendorSettings.h()) {
            legalBases.add(
                ConsentGroup(
                    "consent",
                    settings.B()!!.S(),
                    consent = false,
                    disclosure = vendorSettings.a()
                )
            )
        }
        if (vendorSettings.i()) {
            legalBases.add(
                ConsentGroup(
                    "legitimateInterest",
                    settings.B()!!.T(),
                    consent = false,
                    disclosure = vendorSettings.f()
                )
            )
        }
        return legalBases
    }

    /**
     * The fifth DisclosureData argument and the builder flag are both fixed to true here, whereas
     * VendorModelBuilder passes false to the builder. The result may be null.
     */
    private fun buildServiceDetails(service: ConsentService): DetailItem? {
        val disclosureData = DisclosureData(
            service.storageMaxAge,
            service.usesNonCookieStorage,
            service.disclosureUrl,
            service.disclosureObject,
            true,
            null,
            labels.disclosureLabels
        )
        return DisclosureDetailsBuilder(disclosureData, true).build()
    }

    /**
     * Alignment is always LEFT, and iab, nonTcfConfig and descriptionStyle are always null. The
     * title is trimmed, and it becomes an empty string when J() is null.
     */
    private fun buildLayerInfo(): FirstLayerConfig {
        return FirstLayerConfig(
            showIcon = settings.B()!!.M(),
            iab = null,
            title = settings.B()!!.J()?.trim().orEmpty(),
            legalLinks = buildLegalLinks(),
            align = Alignment.LEFT,
            reopenMessage = settings.j()?.f(),
            tcfConfig = buildIabVendors(),
            nonTcfConfig = null,
            descriptionStyle = null
        )
    }

    /**
     * The privacy policy comes before the imprint. Any link whose isEmpty is true is dropped, so
     * the result holds zero, one or two links.
     */
    private fun buildLegalLinks(): List<LegalLink> {
        return listOf(
            LegalLink.create(
                settings.t().T(),
                url = settings.w(),
                type = LinkType.PRIVACY_POLICY_LINK
            ),
            LegalLink.create(
                settings.t().B(),
                url = settings.r(),
                type = LinkType.IMPRINT_LINK
            )
        ).filterNot { it.isEmpty }
    }

    /**
     * Domains are sorted by name with ServiceNameComparator. The result is null when hasChoices()
     * is false on the sorted list; otherwise the group pairs the list with a DomainEntry built
     * from settings.u().
     */
    private fun buildIabVendors(): DomainGroup? {
        val domainsSorted = settings.v()
            .map { DomainEntry(it) }
            .sortedWith(ServiceNameComparator())
        if (!domainsSorted.hasChoices()) {
            return null
        }
        return DomainGroup(domainsSorted, DomainEntry(settings.u()))
    }

    /**
     * Every call rebuilds all parts from the constructor inputs; nothing is cached between calls.
     */
    fun buildLayerModel(): LayerBundle {
        val layerInfo = buildLayerInfo()
        val consentButtons = buildButtons()
        val serviceLayers = getLayers()
        return LayerBundle(layerInfo, consentButtons, serviceLayers)
    }

    /**
     * Accept-all is always present. Deny-all is left out when K() is true, and save-settings
     * appears only when hideToggles is true. ConsentSetup splits them into primaryRow and
     * secondaryRow. The annotation comes from CcpaMapperRegistry, keyed by
     * CcpaFlags(settings.m()).
     */
    private fun buildButtons(): CcpaLayer {
        val buttons = ConsentSetup(
            acceptAll = ConsentEntry(
                label = settings.B()!!.b(),
                action = ConsentAction.ACCEPT_ALL,
                appearance = customization.buttons.acceptAll
            ),
            denyAll = if (settings.B()!!.K()) {
                null
            } else {
                ConsentEntry(
                    label = settings.B()!!.c(),
                    action = ConsentAction.DENY_ALL,
                    appearance = customization.buttons.denyAll
                )
            },
            saveSettings = if (hideToggles) {
                ConsentEntry(
                    label = settings.B()!!.d(),
                    action = ConsentAction.SAVE_SETTINGS,
                    appearance = customization.buttons.saveSettings
                )
            } else {
                null
            }
        )
        return CcpaLayer(
            annotation = CcpaMapperRegistry.getCcpaMapper(CcpaFlags(settings.m())),
            buttons = buttons.primaryRow,
            extraButtons = buttons.secondaryRow
        )
    }

    /**
     * The categories and services sections return null when this is true.
     */
    private fun isSecondLayer(): Boolean {
        return !firstLayer
    }

    /**
     * compareValues orders two entries by name, and it puts a null name before any non-null one.
     */
    private class ServiceNameComparator : Comparator<DomainEntry> {
        override fun compare(s1: DomainEntry, s2: DomainEntry) = compareValues(
            s1.name,
            s2.name
        )
    }
}
