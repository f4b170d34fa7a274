package settings.screen

/**
 * Wraps onDismiss as a no-argument callback that always passes false.
 */
class DismissCallback(private val onDismiss: (auto: Boolean) -> Unit) : Function0<Unit> {
    override fun invoke() = onDismiss(false)
}
