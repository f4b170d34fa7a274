package studio.ixvatra.widgets

// Forwards the call to the wrapped callback.
class InvokeForwarder(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        // Each call runs the callback again, with nothing deduplicated or cached.
        callback()
    }
}
