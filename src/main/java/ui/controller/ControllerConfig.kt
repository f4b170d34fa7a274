/*
 * Holds a controller id, a consent UI variant and consent settings together.
 */
package ui.controller

import config.ConsentConfig
import consent.model.ConsentFramework

class ControllerConfig(
    val controllerId: String,
    val uiVariant: ConsentFramework,
    val settings: ConsentConfig
)
