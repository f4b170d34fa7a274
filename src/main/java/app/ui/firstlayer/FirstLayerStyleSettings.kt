/*
 * Holds optional first-layer style overrides, each defaulting to null. FirstLayerDialog reads the
 * background color and corner radius from it when rendering.
 */
package app.ui.firstlayer

data class FirstLayerStyleSettings(
    val layout: FirstLayerLayout? = null,
    val headerImage: HeaderImageSettings? = null,
    val title: TitleText? = null,
    val message: MessageText? = null,
    val buttonLayout: ButtonLayout? = null,
    val backgroundColor: Int? = null,
    val cornerRadius: Int? = null,
    val overlayColor: Int? = null,
)
