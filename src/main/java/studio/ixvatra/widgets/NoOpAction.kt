package studio.ixvatra.widgets

// Callback that does nothing.
object NoOpAction : () -> Unit {
    /**
     * This single shared instance has no state, so every caller reuses it.
     */
    override fun invoke() {
    }
}
