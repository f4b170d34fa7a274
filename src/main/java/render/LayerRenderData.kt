package render

import app.ui.firstlayer.FirstLayerLayout
import app.ui.firstlayer.FirstLayerStyleSettings
import app.ui.firstlayer.LayerDisplayMode
import app.ui.firstlayer.LogoImage
import customization.ColorCustomization
import customization.FontCustomization
import layer.FirstLayerCoordinator
import model.SettingsBundle
import pi.ConsentManager
import progress.ProgressView
import ui.theme.UCThemeData

/** Everything the first layer is drawn from. */
internal class LayerRenderData(
    val layout: FirstLayerLayout,
    val transports: SettingsBundle,
    val controller: ConsentManager,
    val theme: ColorCustomization,
    val layerTheme: UCThemeData,
    val style: FirstLayerStyleSettings?,
    val logo: LogoImage?,
    val displayMode: LayerDisplayMode,
    val coordinator: FirstLayerCoordinator,
    val progressView: ProgressView,
    val isWideLayout: Boolean,
    val fontFamily: FontCustomization,
    val statusBarColor: Int?,
)
