/*
 * Maps the settings, categories and services into a LayerBundle. The bundle holds a first layer
 * with legal links and domain groups, a CCPA layer and two service bindings. One binding groups
 * services by category. The other lists each non-hidden service on its own and adds a footer.
 * Every service entry takes its toggle text from settings.l() and its state from consentFor, which
 * is inherited from BaseConsentBuilder.
 */
package consent.mapping

import app.ui.firstlayer.CategoryPropsFactory
import app.ui.firstlayer.LinkType
import builder.BaseConsentBuilder
import builder.CcpaMapper
import builder.ConsentSetup
import com.usercentrics.sdk.models.settings.a_2
import com.usercentrics.sdk.models.settings.c_2
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import consent.settings.Alignment
import model.ButtonType
import model.CcpaFlags
import model.CcpaLayer
import model.ConsentAction
import model.ControllerInfo
import model.DomainEntry
import model.DomainGroup
import model.FirstLayerConfig
import model.LayerBundle
import model.LayerCustomization
import model.LegalLink
import model.Service
import model.ServiceBinding
import model.ServiceGroups
import model.ServiceGroupsSource
import model.ServiceList
import model.ServicesFooter
import model.UnlistedServiceList
import model.UnlistedServicesSource
import util.ListUtils

class ConsentServiceMapper(
    private val settings: UsercentricsSettings,
    private val customization: LayerCustomization,
    private val controllerId: String,
    private val categories: List<UsercentricsCategory>,
    private val services: List<Service>,
    private val ccpaEnabled: Boolean,
    private val translations: LegalBasisLocalization
) : BaseConsentBuilder(settings) {
    
    /**
     * The category-grouped binding always comes first and the unlisted one second. Each takes its
     * controller id from settings.y(), and both group builders run when the list is created.
     */
    fun buildControllerBindings() = listOf(
        ServiceBinding(
            source = ServiceGroupsSource(
                listOf(buildCategoryServices())
            ),
            controllerId = settings.y().g(),
        ),
        ServiceBinding(
            source = UnlistedServicesSource(
                listOf(buildNonHiddenServices())
            ),
            controllerId = settings.y().h()
        )
    )
    
    fun buildCategoryServices() = ServiceGroups(
        null,
        groupList = CategoryPropsFactory.build(
            categories, services
        ).map {
            // Each entry returned by CategoryPropsFactory.build becomes an a_2 holding a
            // ServiceList of c_2 items, one per service in that entry, plus it.category.b().
            a_2(
                it,
                null,
                ServiceList(
                    it.services.map { item ->
                        c_2(
                            item,
                            null,
                            consentToggleText = settings.l(),
                            state = consentFor(item.consent)
                        )
                    }
                ),
                it.category.b()
            )
        },
    )

    fun buildNonHiddenServices() = ServiceGroups(
        null,
        groupList = services.filter { !it.isHidden }.map {
            // Services with isHidden set are skipped. Each remaining service becomes its own a_2
            // wrapping a single c_2, so an empty or all-hidden list gives an empty groupList while
            // the footer is still built.
            a_2(
                it,
                null,
                UnlistedServiceList(c_2(
                    it,
                    null,
                    consentToggleText = settings.l(),
                    state = consentFor(it.consent)
                    )
                )
            )
        },
        footer = ServicesFooter(
            label = translations.b().b(),
            controllerId = controllerId
        )
    )

    companion object {
        val defaultPosition = Alignment.LEFT
    }
    
    fun buildCcpaConfig(): CcpaLayer {
        val rights = settings.e()!!
        // Only okButton is given to ConsentSetup here, and acceptLists and manageLists below are
        // both built from that setup.
        val buttons = ConsentSetup(
            okButton = ConsentAction(rights.c(), ButtonType.OK, customization.buttonTheme.okButton)
        )
        return CcpaLayer(
            config = CcpaMapper.map(
                CcpaFlags(
                    rightBrowserSetting = settings.m(),
                )
            ),
            controllerInfo = if (!rights.k()) ControllerInfo(
                copyTextBanner = rights.i()
            ) else null,
            isOpened = ccpaEnabled,
            first = buttons.acceptLists(),
            second = buttons.manageLists()
        )
    }

    fun buildFirstLayerConfig(): FirstLayerConfig {
        val rights = settings.e()!!
        return FirstLayerConfig(
            title = rights.o(),
            baseText = null,
            mainText = rights.m(),
            policies = buildLegalLinks(),
            position = defaultPosition,
            controllerId = settings.j()?.f(),
            domains = buildDomainGroups(),
            null,
            closingText = null
        )
    }

    fun buildDomainGroups(): DomainGroup? {
        // ServiceIdComparator sorts the entries in ascending order by value.
        val domainsList = settings.v().map { DomainEntry(it) }.sortedWith(ServiceIdComparator())
        // No group is returned when settings.e()!!.n() is true or the sorted list is empty.
        // Otherwise the sorted list is returned together with a controller entry made from
        // settings.u().
        return if (
            settings.e()!!.n() || ListUtils.isEmpty(domainsList)
        ) {
            null
        } else DomainGroup(
            list = domainsList,
            controller = DomainEntry(settings.u())
        )
    }

    /**
     * Empty links are dropped, and the privacy policy stays before the imprint when both remain.
     */
    fun buildLegalLinks(): List<LegalLink> = listOf(
        LegalLink.create(
            label = settings.t().T(),
            url = settings.w(),
            type = LinkType.PRIVACY_POLICY_LINK
        ),
        LegalLink.create(
            label = settings.t().B(),
            url = settings.r(),
            type = LinkType.IMPRINT_LINK
        )
    ).filter { !it.isEmpty }

    /**
     * Arguments are evaluated in order, so a null settings.e() fails in buildFirstLayerConfig
     * before any service bindings are built.
     */
    fun buildLayerBundle() = LayerBundle(
        first = buildFirstLayerConfig(),
        ccpa = buildCcpaConfig(),
        services = buildControllerBindings(),
    )
    
    private class ServiceIdComparator : Comparator<DomainEntry> {
        override fun compare(o: DomainEntry, o1: DomainEntry): Int {
            // compareValues places a null value before any non-null one and otherwise uses the
            // values' natural order.
            return compareValues(o.value, o1.value)
        }
    }
}
