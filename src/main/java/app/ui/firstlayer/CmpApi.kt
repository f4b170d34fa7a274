/*
 * Turns the core's loaded consent data into the UI bundle the consent layers need, and logs link
 * events. It only reads from the CoreInstance it was built with.
 */
package app.ui.firstlayer

import android.content.Context
import app.core.CoreInstance
import consent.mapping.ConsentDataFactory
import consent.model.ConsentFramework
import cyvotra.NoOpCookieService
import cyvotra.PredefinedUIHolder
import cyvotra.UiBundle
import models.CategoryGroup
import models.LayerType
import pi.ConsentManager
import pi.UiApplication
import text.ConsentLabels
import ui.controller.ControllerConfig

/** What the consent UI asks of the core: the layers' model, and where its events go. */
class CmpApi internal constructor(private val core: CoreInstance) {

    /** Builds the layers from the loaded settings and hands them over on the main thread. */
    fun loadUi(context: Context, language: String?, layer: LayerType?, callback: (UiBundle) -> Unit) {
        // Waits for the core's load. A failed load delivers null to callback instead of a bundle,
        // through PendingCallback.
        core.state().whenLoaded { result ->
            PendingCallback(callback).deliverResult(result.getOrNull()?.let { bundle(context, it) })
        }
    }

    private fun bundle(context: Context, data: UsercentricsCMPData): UiBundle {
        val settings = data.settings
        // The same controller id goes into both the root config and the controller config.
        val controllerId = core.storage.getControllerId()
        // The CCPA flag comes from the variant the core chose, and the services carry their
        // current consents from CmpCore.
        val config = ConsentDataFactory(
            settings, settings.customization, ConsentLabels.from(settings), controllerId, data.categories,
            CmpCore.services(core, data), data.activeVariant == ConsentFramework.CCPA, data.legalBasis,
        ).buildRootConfig()
        val holder = PredefinedUIHolder(
            context, ControllerConfig(controllerId, data.activeVariant, config), ConsentManager(core, config), ViewHandlers(CategoryGroup()),
        )
        // A no-op cookie service is paired with the core's logger.
        return UiBundle(holder, UiApplication(core.logger, NoOpCookieService()))
    }

    /**
     * Only logs the event at debug level.
     */
    fun track(event: LinkType) = core.logger.logDebug("Consent link opened: $event")
}
