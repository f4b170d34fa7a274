package app.ads

/**
 * Dummy action which does not do anything
 */
internal val NoOpAction: () -> Unit = {}
