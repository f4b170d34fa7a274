/*
 * Shows the consent dialog and reports the user's choice. Each show call stores the result
 * callback, gets the CMP API, then loads UI data for the requested layer on the UI thread and
 * renders it in one cached FirstLayerDialog. The dialog is built once and reused until dispose.
 * Building it first initializes ConsentRegistry when init data is present. Dialog events come back
 * through the inner listener: an initial state opens the second layer, a consent response goes to
 * the stored callback and then everything is disposed, and errors are shown on the context.
 */
package app.ui.firstlayer

import android.content.Context
import app.util2.runOnUiThread
import app.util2.showError
import callbacks.CmpApiCallback
import cyvotra.ConsentRegistry
import cyvotra.UiBundle
import events.InitialState
import events.UiEventHandler
import models.CategoryGroup
import models.LayerType
import setup.ConsentInitData
import ui.theme.UCThemeData

class CyvoTraController (
    private val context: Context,
    private val config: ConsentConfig?,
) {
    /**
     * Cached dialog; every show call reuses it until dispose clears it.
     */
    private var layer: FirstLayerDialog? = null
    /**
     * Pending result callback; each show call replaces it, and it is cleared after a response or
     * on dispose.
     */
    private var callback: ((UsercentricsConsentUserResponse) -> Unit)? = null

    /**
     * Clears the dialog, the callback and the registry state, so a later show builds a new dialog
     * from freshly loaded data.
     */
    fun dispose() {
        layer?.dismissFirstLayer()
        layer = null
        callback = null
        resetSdkState()
    }

    fun showFirstLayer(callback: (UsercentricsConsentUserResponse) -> Unit) {
        showLayer(config?.firstLayerStyle?.layout, callback)
    }

    /**
     * Always loads second-layer UI and opens it with no initial state.
     */
    fun showSecondLayer(callback: (UsercentricsConsentUserResponse) -> Unit) {
        this.callback = callback

        val cmpApi = UsercentricsSdk.getCmpApi()
        runOnUiThread(context) {
            cmpApi.loadUi(context, config?.language, LayerType.SECOND_LAYER) {
                getOrCreateLayer(cmpApi = cmpApi, isFirstLayer = false, uiBundle = it).showSecondLayer(null)
            }
        }
    }

    /**
     * With a null layerType, the layer named in the loaded settings decides the result. For
     * example, if the settings name the first layer, isFirstLayer becomes true and no close button
     * is shown.
     */
    fun showLayer(layerType: ConsentLayer?, callback: (UsercentricsConsentUserResponse) -> Unit) {
        this.callback = callback

        val cmpApi = UsercentricsSdk.getCmpApi()
        runOnUiThread(context) {
            cmpApi.loadUi(context, config?.language, layerType?.toLayer()) {
                // Without an explicit layer, the one configured in the loaded settings is used
                val actualLayerType = layerType ?: LayerMapper.fromLayer(it.uiHolder.data.settings.layers.layer)

                getOrCreateLayer(
                    cmpApi = cmpApi,
                    overlayColor = config?.firstLayerStyle?.overlayColor,
                    isFirstLayer = actualLayerType == ConsentLayer.FirstLayer,
                    uiBundle = it
                )
                    .renderLayout(actualLayerType)
            }
        }
    }

    /**
     * Once a dialog is cached, isFirstLayer and uiBundle are ignored; they only shape the first
     * dialog built.
     */
    private fun getOrCreateLayer(
        cmpApi: CmpApi,
        overlayColor: Int? = null,
        isFirstLayer: Boolean,
        uiBundle: UiBundle
    ): FirstLayerDialog {
        return layer ?: run {
            applyPredefinedUi(
                cmpApi = cmpApi,
                initData = uiBundle.uiApplication,
                categoryGroup = uiBundle.uiHolder.viewHandlers.categoryGroup
            )

            FirstLayerDialog(
                context = context,
                theme = UCThemeData.fromCustomization(uiBundle.uiHolder.data.settings.customization, config?.generalStyle),
                settings = config,
                layerWidth = null,
                showCloseButton = config?.layerConfig?.skipFirstLayer == true && !isFirstLayer,
                coordinator = UiEventListener(),
                uiHolder = uiBundle.uiHolder,
            )
        }.also {
            layer = it
        }
    }

    private fun applyPredefinedUi(
        cmpApi: CmpApi,
        initData: ConsentInitData?,
        categoryGroup: CategoryGroup?
    ) {
        // Without init data the registry is not initialized, but the dialog is still built.
        if (initData == null) return
        val callback = CmpApiCallback(cmpApi)
        ConsentRegistry.initialize(initData.component, initData.config, callback, categoryGroup)
    }

    /**
     * As an inner class, it reads and clears the controller's own layer and callback.
     */
    private inner class UiEventListener : UiEventHandler {
        override fun onInitialState(initialState: InitialState) {
            layer?.showSecondLayer(initialState)
        }

        override fun onConsentResponse(response: UsercentricsConsentUserResponse) {
            callback?.invoke(response)
            // The callback runs once, then dispose dismisses the dialog and resets the registry.
            callback = null

            dispose()
        }

        override fun onError(message: String?) {
            // A null message is passed on as empty text.
            context.showError(message.orEmpty())
        }
    }

    private fun resetSdkState() {
        ConsentRegistry.reset()
    }

}
