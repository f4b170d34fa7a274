/*
 * Groups a nullable Android context with the controller config, consent manager and view handlers.
 */
package cyvotra

import android.content.Context
import ui.controller.ControllerConfig
import app.ui.firstlayer.ViewHandlers
import pi.ConsentManager

data class PredefinedUIHolder(
    val context: Context?,
    val data: ControllerConfig,
    val consentManager: ConsentManager,
    val viewHandlers: ViewHandlers
)
