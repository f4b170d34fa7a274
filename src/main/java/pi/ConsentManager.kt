package pi

import app.core.CoreInstance
import app.ui.firstlayer.CmpCore
import com.usercentrics.sdk.ui.PredefinedUIInteraction
import com.usercentrics.sdk.ui.PredefinedUIResponse
import text.GeneralLabels

/** The consent UI's actions: each stores what the user chose and answers with the consents. */
class ConsentManager internal constructor(private val core: CoreInstance, private val config: model.ConsentConfig) {
    fun labels(): GeneralLabels = config.labels.buttons

    /**
     * Accept all and deny all send no per-service choices.
     */
    fun acceptAll(): PredefinedUIResponse = respond(PredefinedUIInteraction.ACCEPT_ALL, emptyMap())

    fun denyAll(): PredefinedUIResponse = respond(PredefinedUIInteraction.DENY_ALL, emptyMap())

    /**
     * Only this action passes the user's switch states.
     */
    fun save(decisions: Map<String, Boolean>): PredefinedUIResponse = respond(PredefinedUIInteraction.GRANULAR, decisions)

    /** Closed without a choice: nothing is stored, the current consents are reported. */
    fun close(): PredefinedUIResponse = PredefinedUIResponse(
        PredefinedUIInteraction.NO_INTERACTION,
        core.state().data?.let { CmpCore.currentConsents(core, it) }.orEmpty(),
        core.storage.getControllerId(),
    )

    /**
     * Applies and stores the action's consents before building the answer.
     */
    private fun respond(action: PredefinedUIInteraction, decisions: Map<String, Boolean>) =
        PredefinedUIResponse(action, CmpCore.applyConsents(core, action, decisions), core.storage.getControllerId())
}
