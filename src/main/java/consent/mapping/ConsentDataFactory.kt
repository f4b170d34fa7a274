/*
 * Assembles a ConsentConfig from the settings, layer customization, labels, categories, services
 * and the CCPA flag. buildRootConfig builds the labels through buildConsentLabels. It passes
 * settings, customization and ccpaEnabled to a ConsentLayerMapper for the layers. It passes the
 * same values, plus categories, services, translations and controllerId, to a ConsentServiceMapper
 * for the service bundle. Nothing is cached, so each call creates new mappers and reads the
 * settings again.
 */
package consent.mapping

import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import model.ConsentConfig
import model.ConsentLabelsConfig
import model.ControllerDetails
import model.LayerCustomization
import model.Service
import text.ConsentLabels

class ConsentDataFactory(
    private val settings: UsercentricsSettings,
    private val customization: LayerCustomization,
    private val labels: ConsentLabels,
    private val controllerId: String,
    private val categories: List<UsercentricsCategory>,
    private val services: List<Service>,
    private val ccpaEnabled: Boolean,
    private val translations: LegalBasisLocalization
) {
    
    fun buildConsentLabels(): ConsentLabelsConfig {
        // The value from settings.e() is force-unwrapped with !!, so if it is null this throws
        // NullPointerException before any labels are built. Both mappers unwrap it the same way.
        val rights = settings.e()!!
        return ConsentLabelsConfig(
            buttons = labels.general,
            labels = labels.service,
            controllerData = ControllerDetails(
                title = labels.general.title,
                description = labels.general.description,
                terms = rights.b(),
                label = rights.c()
            ),
            null,
            ccpaLabels = labels.ccpa
        )
    }
    
    fun buildRootConfig() = ConsentConfig(
        customization = customization,
        labels = buildConsentLabels(),
        layers = ConsentLayerMapper(
            settings = settings,
            customization = customization,
            ccpaEnabled = ccpaEnabled
        ).buildSettingsBundle(),
        service = ConsentServiceMapper(
            settings = settings,
            customization = customization,
            categories = categories,
            services = services,
            ccpaEnabled = ccpaEnabled,
            translations = translations,
            controllerId = controllerId
        ).buildLayerBundle()
    )
}
