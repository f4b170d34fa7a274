/*
 * Holds the canonical names of two UI classes as strings, resolved when the object is first
 * accessed.
 */
package classnames

import app.ui.firstlayer.CyvoTraController as PrimaryUi
import app.ui.firstlayer.FirstLayerDialog as SecondaryUi

object ClassNames {
    val primaryUiClassName = PrimaryUi::class.java.canonicalName as String
    val secondaryUiClassName = SecondaryUi::class.java.canonicalName as String
}
