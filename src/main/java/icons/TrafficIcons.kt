/*
 * Builds each icon on first access, stores it in its private field and returns that same
 * ImageVector on later reads.
 */
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

/** The list's sort button: three bars of falling length. */
private var sorting: ImageVector? = null
private var locateMe: ImageVector? = null

val Icons.Filled.Sorting: ImageVector get() = sorting ?: run {
    materialIcon(name = "Filled.Sorting") {
        materialPath {
            // On the 24-unit grid the bars start at x=3 and are 18, 12 and 6 wide, each 2 high.
            moveTo(3f, 6f); horizontalLineToRelative(18f); verticalLineToRelative(2f); horizontalLineTo(3f); close()
            moveTo(3f, 11f); horizontalLineToRelative(12f); verticalLineToRelative(2f); horizontalLineTo(3f); close()
            moveTo(3f, 16f); horizontalLineToRelative(6f); verticalLineToRelative(2f); horizontalLineTo(3f); close()
        }
    }.also { sorting = it }
}

/** The map's "show my position" button: a ring with a dot. */
val Icons.Filled.LocateMe: ImageVector get() = locateMe ?: run {
    materialIcon(name = "Filled.LocateMe") {
        materialPath {
            // There are three circles around (12,12) with radii 9, 7 and 3. The radius-7 circle is
            // drawn in the opposite direction, so under nonzero fill it cuts a hole and leaves a
            // ring. The radius-3 circle runs the same way as the outer one, so it fills as the
            // dot.
            moveTo(12f, 3f); arcToRelative(9f, 9f, 0f, true, true, 0f, 18f); arcToRelative(9f, 9f, 0f, true, true, 0f, -18f); close()
            moveTo(12f, 5f); arcToRelative(7f, 7f, 0f, true, false, 0f, 14f); arcToRelative(7f, 7f, 0f, true, false, 0f, -14f); close()
            moveTo(12f, 9f); arcToRelative(3f, 3f, 0f, true, true, 0f, 6f); arcToRelative(3f, 3f, 0f, true, true, 0f, -6f); close()
        }
    }.also { locateMe = it }
}
