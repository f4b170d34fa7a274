/*
 * Holds style options for the layers, all null by default. FirstLayerDialog reads logo, links
 * (null means BOTH), disableSystemBackButton (only true disables back) and statusBarColor.
 */
package app.ui.firstlayer

data class GeneralStyleSettings(
    val textColor: Int? = null,
    val layerBackgroundColor: Int? = null,
    val layerBackgroundSecondaryColor: Int? = null,
    val linkColor: Int? = null,
    val tabColor: Int? = null,
    val bordersColor: Int? = null,
    val toggleStyleSettings: ToggleStyleSettings? = null,
    val font: ToolbarStyle? = null,
    val logo: LogoImage? = null,
    val links: LayerDisplayMode? = null,
    val disableSystemBackButton: Boolean? = null,
    val statusBarColor: Int? = null,
)
