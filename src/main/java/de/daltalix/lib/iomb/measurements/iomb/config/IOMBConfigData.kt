package de.daltalix.lib.iomb.measurements.iomb.config

/** The census configuration as the server sends it. */
class IOMBConfigData {
    /**
     * Nested types for the config the server sends; an event's parameters may be null.
     */
    class Remote {
        /** How one event type/state is handled. */
        data class ActiveEvent(
            val dispatchImmediately: Boolean,
            val active: Boolean,
            val hashed: Boolean,
            val priority: Int,
            val parameters: Map<String, String>?,
        )
    }
}
