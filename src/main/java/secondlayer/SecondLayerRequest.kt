package secondlayer

import android.content.Context
import app.ui.firstlayer.ButtonLayout
import app.ui.firstlayer.LayerDisplayMode
import app.ui.firstlayer.LayerTexts
import app.ui.firstlayer.LogoImage
import layer.FirstLayerCoordinator
import layer.SecondLayerCallback
import model.ConsentLabelsConfig
import model.LayerBundle
import model.LayerCustomization
import pi.ConsentManager
import progress.ProgressView
import ui.theme.UCThemeData

/** Everything the second layer (the services and their switches) is drawn from. */
internal class SecondLayerRequest(
    val context: Context,
    val progressView: ProgressView,
    val controller: ConsentManager,
    val texts: ConsentLabelsConfig,
    val banner: LayerBundle,
    val serviceName: String,
    val textSettings: LayerTexts?,
    val callback: SecondLayerCallback?,
    val logo: LogoImage?,
    val theme: LayerCustomization,
    val layerTheme: UCThemeData,
    val isWideLayout: Boolean,
    val coordinator: FirstLayerCoordinator,
    val displayMode: LayerDisplayMode,
    val statusBarColor: Int?,
    val buttonLayout: ButtonLayout? = null,
)
