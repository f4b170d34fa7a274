package style

/** The app's font and switch styling as the banner theme reads them. */
typealias FontSettings = app.ui.firstlayer.ToolbarStyle
/**
 * Another name for ToggleStyleSettings in package app.ui.firstlayer; both refer to one type.
 */
typealias ToggleStyleSettings = app.ui.firstlayer.ToggleStyleSettings
