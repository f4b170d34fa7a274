package app.player

/**
 * Callback that does nothing.
 */
object EmptyAction : () -> Unit {

    /**
     * Does nothing, so it is usable wherever a callback is required but no action is wanted.
     */
    override fun invoke() {
        // Intentional no-op
    }
}
