/*
 * Bundles layer customization, language group, labels and an enabled flag together.
 */
package app.config

import model.DomainGroup
import model.LayerCustomization
import config.Labels

class UiConfig(
    val customization: LayerCustomization,
    val language: DomainGroup,
    val labels: Labels,
    val enabled: Boolean
)
