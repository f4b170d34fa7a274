package layer

import android.view.View

/** A banner's view: shown in the dialog, loading until its layer is rendered. */
interface LayerView {
    val view: View
    /**
     * The view shows loading until its layer is rendered.
     */
    fun load()
    fun setDismissCallback(callback: () -> Unit)
}
