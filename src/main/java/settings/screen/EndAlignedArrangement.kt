package settings.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density

// Stacks items from the top and moves the last one down when space is left over
object EndAlignedArrangement : Arrangement.Vertical {
    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        var currentOffset = 0
        sizes.forEachIndexed { i, size ->
            outPositions[i] = currentOffset
            currentOffset += size
        }
        // Only when the items leave free space is the last item moved.
        if (sizes.isNotEmpty() && currentOffset < totalSize) {
            val difference = totalSize - sizes.last()
            // The last item is placed at the end: total size minus its own size.
            outPositions[outPositions.lastIndex] = difference
        }
    }
}
