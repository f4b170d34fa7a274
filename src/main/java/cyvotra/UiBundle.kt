/*
 * Pairs a PredefinedUIHolder with a UiApplication; it has identity equality, not data-class
 * equality.
 */
package cyvotra

import pi.UiApplication

class UiBundle(
    val uiHolder: PredefinedUIHolder,
    val uiApplication: UiApplication,
)
