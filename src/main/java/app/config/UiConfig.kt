package app.config

import mi.DomainGroup
import mi.LayerCustomization

/**
 * All four values are fixed at construction; none can change afterwards.
 */
class UiConfig(
    val customization: LayerCustomization,
    val language: DomainGroup,
    val labels: Labels,
    val enabled: Boolean
)
