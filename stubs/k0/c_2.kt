/* Adapter: Compose's GridCells under its obfuscated name k0.c_2 (a_2 = GridCells.Fixed). */
package k0

import androidx.compose.foundation.lazy.grid.GridCells

object c_2 {
    typealias a_2 = GridCells.Fixed
}
