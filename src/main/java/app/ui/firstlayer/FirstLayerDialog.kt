/*
 * Builds the first layer as an AlertDialog. The constructor creates an invisible DialogContainer,
 * wraps it in a DefaultLayerView, shows the dialog and starts loading. Callers then push layouts
 * through renderLayout, which merges uiHolder configuration with this dialog's settings, and may
 * open the second layer through showSecondLayer on the same container. dismissFirstLayer releases
 * the dialog, views and progress view. After that the forced non-null progressView makes
 * renderLayout and showSecondLayer throw.
 */
package app.ui.firstlayer

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.appcompat.app.AlertDialog
import common.UiHolder
import common.banner
import common.colors
import common.config
import common.controller
import common.fonts
import common.layerConfig
import common.name
import common.texts
import common.themeConfig
import common.uiConfig
import common.ViewIds
import layer.DefaultLayerView
import layer.DialogContainer
import layer.FirstLayerCoordinator
import layer.LayerView
import layer.SecondLayerCallback
import theming.ContextThemer
import render.LayerRenderData
import secondlayer.SecondLayerRequest
import ui.theme.UCThemeData as ThemeData
import progress.ProgressView
import progress.ProgressViewImpl

/**
 * settings may be null; every style lookup then yields null, except display mode, which falls back
 * to BOTH.
 */
internal class FirstLayerDialog(
    private val context: Context,
    val theme: ThemeData,
    private val settings: FirstLayerSettings?,
    layerWidth: Int?,
    showCloseButton: Boolean,
    private val coordinator: FirstLayerCoordinator,
    private val uiHolder: UiHolder,
) {
    // 2. Зберігаємо оригінальний колір статусбару (щоб повернути його назад при закритті)
    private val originalStatusBarColor: Int? =
        (context as? Activity)?.window?.statusBarColor

    // 3. Контекст з нашою темою (для DialogContainer і т.д.)
    private val themedContext: Context = ContextThemer.wrap(context)

    // 4. Широкий макет: альбомна орієнтація або великий екран
    private val wideLayoutLazy: Lazy<Boolean> = lazy {
        // This is evaluated once, on first read, so the wide or narrow choice made then is kept
        // even if the device rotates while this dialog lives.
        isLandscape || isLargeScreen
    }
    private val isWideLayout: Boolean get() = wideLayoutLazy.value

    // Хелпери для перевірки екрану
    private val isLandscape: Boolean
        get() = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    private val isLargeScreen: Boolean
        get() {
            val screenLayout = context.resources.configuration.screenLayout
            // Masks out the size bucket of screenLayout, so LARGE and XLARGE qualify. A NORMAL
            // phone screen in portrait gives false here and false overall.
            return (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
        }

    // Оголошуємо layerView як змінну, оскільки він створюється пізніше
    private var layerView: LayerView?

    // Змінні стану:
    internal var progressView: ProgressView? = ProgressViewImpl()
    private var dialogContainer: DialogContainer? = null
    private var dialog: AlertDialog? = null

    // Так само: LayerDisplayMode lazy
    private val displayModeLazy: Lazy<LayerDisplayMode> = lazy {
        // Falls back to BOTH when settings, the general style or its links value is null.
        settings?.generalStyle?.links ?: LayerDisplayMode.BOTH
    }
    private val displayMode: LayerDisplayMode get() = displayModeLazy.value

    /**
     * Acts only when a status bar color is configured and the context is an Activity. It then
     * writes back the color captured at construction, not the configured one.
     */
    private fun applyStatusBarColor() {
        val color = settings?.generalStyle?.statusBarColor ?: return
        
        val window = (context as? Activity)?.window ?: return
        
        // 1. Повертаємо рідний/оригінальний колір
        originalStatusBarColor?.let { 
            window.statusBarColor = it
        }
    }

    // Ініціалізація відбувається відразу при створенні об'єкта
    init {
        // 1. Створюємо контейнер (raw View)
        val container = DialogContainer(context, theme, themedContext).apply {
            // Встановлюємо ID контейнера
            id = ViewIds.DIALOG_CONTAINER_ID
            // Поки що невидимий
            visibility = View.INVISIBLE
        }

        // 2. Створюємо LayerView (логіка + рендеринг)
        val layer = DefaultLayerView(
            context = container.context,
            theme = theme,
            layerWidth = layerWidth,
            dialogContainer = container,
            showCloseButton = showCloseButton
        )

        // 3. Зберігаємо
        this.layerView = layer
        // Both references are kept nullable so dismissDialogEffectively can drop them; later safe
        // calls on them then do nothing.
        this.dialogContainer = container

        // 4. Показуємо AlertDialog
        val mainView = layer.view
        // System back stays enabled unless disableSystemBackButton is exactly true.
        dialog = Weekday.show(
            context = themedContext,
            contentView = mainView,
            disableSystemBackButton = settings?.generalStyle?.disableSystemBackButton == true
        ) {
            // Trailing callback given to Weekday.show: closes through the controller and passes
            // the mapped response to the coordinator.
            val response = uiHolder.controller().close()
            coordinator.onResponse(response.fromResponse())
        }

        // 5. Запускаємо завантаження даних
        layer.load()
    }

    fun dismissFirstLayer() {
        // With a live layer view, dismissal is deferred by handing dismissDialogEffectively to the
        // layer as its dismiss callback. Teardown runs at once only when no layer view remains.
        layerView?.let { layer ->
            layer.setDismissCallback(::dismissDialogEffectively)
        } ?: dismissDialogEffectively()

        // Runs immediately, whether or not the dialog teardown above was deferred.
        applyStatusBarColor()
    }

    private fun dismissDialogEffectively() {
        // Progress is hidden and the dialog dismissed before the references are nulled. A second
        // call finds everything null and does nothing.
        progressView?.hide()
        dialog?.dismiss()
        progressView = null
        dialog = null
        dialogContainer = null
        layerView = null
    }

    // ----------------------------------------------------
    // Рендеринг
    // ----------------------------------------------------

    fun renderLayout(layout: FirstLayerLayout) {
        // Configuration is read from uiHolder on every render, so changes there between calls
        // reach the next layout.
        val transports = uiHolder.config().uiConfig().layerConfig()
        val controller = uiHolder.controller()
        val theme = uiHolder.config().uiConfig().themeConfig().colors()

        // progressView must still be set; once dismissDialogEffectively has cleared it, the !!
        // below throws a NullPointerException.
        val data = LayerRenderData(
            layout = layout,
            transports = transports,
            controller = controller,
            theme = theme,
            layerTheme = this.theme,
            style = settings?.firstLayerStyle,
            logo = settings?.generalStyle?.logo,
            displayMode = displayMode,
            coordinator = coordinator,
            progressView = progressView!!,
            isWideLayout = isWideLayout,
            fontFamily = uiHolder.config().uiConfig().themeConfig().fonts(),
            statusBarColor = settings?.generalStyle?.statusBarColor
        )

        // Does nothing once dismissal has cleared the container.
        dialogContainer?.render(
            data,
            layout,
            settings?.firstLayerStyle?.backgroundColor,
            settings?.firstLayerStyle?.cornerRadius
        )
    }

    fun showSecondLayer(callback: SecondLayerCallback?) {
        // Has the same non-null progressView requirement as renderLayout.
        val request = SecondLayerRequest(
            context = context,
            progressView = progressView!!,
            controller = uiHolder.controller(),
            texts = uiHolder.texts(),
            banner = uiHolder.config().uiConfig().banner(),
            serviceName = uiHolder.config().name(),
            textSettings = settings?.texts,
            callback = callback,
            logo = settings?.generalStyle?.logo,
            theme = uiHolder.config().uiConfig().themeConfig(),
            layerTheme = theme,
            isWideLayout = isWideLayout,
            coordinator = coordinator,
            displayMode = displayMode,
            statusBarColor = settings?.generalStyle?.statusBarColor,
            buttonLayout = settings?.layerConfig?.firstForRepeat
        )
        // Does nothing after dismissal, when the container is null.
        dialogContainer?.showSecondLayer(request)
    }
}
