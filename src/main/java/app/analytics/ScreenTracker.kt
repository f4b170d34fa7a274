package app.analytics

/** The screen tracker under the name this package's callers use. */
typealias ScreenTracker = tracking.ScreenTracker
