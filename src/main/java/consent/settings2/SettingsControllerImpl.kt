/*
 * Builds the consent SettingsData in one synchronous load. It fetches settings from
 * SettingsRepository, filters out entries flagged by j(), and asks AggregatorRepository to resolve
 * the sorted template list for the language. Each returned service is then overlaid with the
 * fields of its matching template and with category consent. state is assigned only after every
 * step returns, so an exception from either repository leaves the previous value in place.
 */
package consent.settings2

import com.usercentrics.sdk.v2.settings.data.ServiceConsentTemplate
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsService
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import consent.settings.BasicConsentTemplate
import consent.settings.ConsentTemplate
import consent.settings.SettingsData
import repository.AggregatorRepository
import repository.SettingsRepository

class SettingsControllerImpl(
    private val settingsRepository: SettingsRepository,
    private val aggregatorRepository: AggregatorRepository,
) : SettingsController {

    /**
     * Null until the first load completes, then replaced as a whole by each load.
     */
    override var state: SettingsData? = null

    override fun load(
        settingsId: String,
        jsonFileVersion: String,
        jsonFileLanguage: String,
    ) {
        // The filtered settings feed both the template list and the merge, so they must be fetched
        // first.
        val settings = fetchSettings(settingsId, jsonFileVersion, jsonFileLanguage)
        val services = buildServices(jsonFileLanguage, settings)
        state = SettingsData(
            data = settings,
            services = services
        )
    }

    private fun buildServices(
        language: String,
        settings: UsercentricsSettings,
    ): List<UsercentricsService> {
        // Resolve the service and sub-service templates through the aggregator
        val list = createConsentList(settings)
        // With no templates the aggregator is not called, and state still gets the settings with
        // an empty service list.
        val aggregatorServices = if (list.isNotEmpty()) {
            aggregatorRepository.getServices(language, list)
        } else {
            return emptyList()
        }
        // Built after the aggregator call, so it only matters when services came back.
        val consents = createCategoryToConsentMap(settings.d())
        return mergeServiceTemplates(settings.h(), aggregatorServices, consents)
    }

    private fun fetchSettings(
        settingsId: String,
        jsonFileVersion: String,
        jsonFileLanguage: String,
    ): UsercentricsSettings {
        return settingsRepository.run {
                getSettings(settingsId, jsonFileVersion, jsonFileLanguage)
            }
            .removeHiddenServices()
    }

    /**
     * Flattens each entry and its h() children into one list sorted by templateId. For example, A
     * with children C and B gives [A, B, C]. Duplicate ids are kept.
     */
    private fun createConsentList(settings: UsercentricsSettings): List<BasicConsentTemplate> =
        settings.h().flatMap { serviceTemplate ->
            listOf(serviceTemplate.toEntry()) +
                    serviceTemplate.h().map {
                        it.toEntry()
                    }
        }.sortedBy { it.templateId }

    private fun ConsentTemplate.toEntry(): BasicConsentTemplate {
        return BasicConsentTemplate(this.templateId, this.version)
    }

    /**
     * Only an explicit true from j() drops an entry, so null and false are both kept.
     */
    private fun UsercentricsSettings.removeHiddenServices() = this.b(
        services = this.h().filter { it.j() != true }
    )

    /**
     * A null list gives an empty map. Only categories whose d() is true are included, and a
     * repeated a() key keeps the last value.
     */
    private fun createCategoryToConsentMap(list: List<UsercentricsCategory>?): Map<String, Boolean?> =
        list?.filter { it.d() }?.associate { it.a() to it.e() } ?: emptyMap()

    private fun mergeServiceTemplates(
        list: List<ServiceConsentTemplate>,
        services: List<UsercentricsService>,
        consents: Map<String, Boolean?>,
    ): List<UsercentricsService> {
        // Keeps the aggregator's order and count. The first template whose c() equals the
        // service's y() wins, and services without a match pass through unchanged.
        return services.map { service ->
            val serviceTemplate =
                list.firstOrNull { serviceTemplate -> serviceTemplate.c() == service.y() }
            if (serviceTemplate != null) {
                val categorySlug = serviceTemplate.d()
                val categoryConsent = consents[categorySlug]
                // hasUserConsent needs a non-null entry for the slug. consent is true if that
                // entry is true or k() is true. For example, an entry of false with k() true gives
                // both as true, while no entry with k() false gives both as false.
                val hasUserConsent = categoryConsent != null
                val consent = categoryConsent == true || serviceTemplate.k()

                // When g() is null or empty, serviceDescriptorsUpdated falls back to the service's
                // own p().
                return@map service.b(
                    categorySlug = categorySlug,
                    isHidden = serviceTemplate.j(),
                    serviceDescriptorsUpdated = serviceTemplate.g()
                        .takeIf { !it.isNullOrEmpty() } ?: service.p(),
                    dataCollectedUpdated = serviceTemplate.i(),
                    dataPurposes = serviceTemplate.f(),
                    consent = consent,
                    hasUserConsent = hasUserConsent
                )
            }
            service
        }
    }
}
