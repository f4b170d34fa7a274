package tracking

/** The screen tracker under the name this package's callers use. */
typealias AppBars = tracking.ScreenTracker
