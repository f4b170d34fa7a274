/*
 * Defines a show/hide loading indicator whose implementation keeps isShowing and passes each new
 * state to onChange when set.
 */
package progress

/** The banner's loading indicator. */
interface ProgressView {
    fun show()
    fun hide()
}

class ProgressViewImpl : ProgressView {
    var isShowing = false
        private set
    var onChange: ((Boolean) -> Unit)? = null

    override fun show() {
        isShowing = true
        onChange?.invoke(true)
    }

    override fun hide() {
        isShowing = false
        onChange?.invoke(false)
    }
}
