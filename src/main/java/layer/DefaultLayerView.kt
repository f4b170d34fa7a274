package layer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ui.theme.UCThemeData

/** The banner's view: the dialog container at the given width (or the dialog's), loading until a layer is drawn. */
internal class DefaultLayerView(
    context: Context,
    theme: UCThemeData,
    layerWidth: Int?,
    private val dialogContainer: DialogContainer,
    showCloseButton: Boolean,
) : LayerView {
    override val view: View = FrameLayout(context).apply {
        // Without layerWidth the dialog fills the width; its height always wraps the content.
        addView(dialogContainer, FrameLayout.LayoutParams(layerWidth ?: ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    init {
        // Set at construction, before load or any layer is shown.
        dialogContainer.showCloseButton = showCloseButton
    }

    override fun load() = dialogContainer.showLoading()

    /** Nothing is animated out, so the dialog may go at once. */
    override fun setDismissCallback(callback: () -> Unit) = callback()
}
