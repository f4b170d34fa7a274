package radios

/** Calls the callback with the negated value. */
class InvertedBooleanCallback(
    private val callback: (Boolean) -> Unit,
    private val checked: Boolean,
) : () -> Unit {
    override fun invoke() {
        // The stored flag is negated on every call, so the callback receives the opposite of the
        // state captured at construction, not of the current state.
        callback(!checked)
    }
}
