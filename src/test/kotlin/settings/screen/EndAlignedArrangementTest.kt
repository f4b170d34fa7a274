package settings.screen

import androidx.compose.ui.unit.Density
import org.junit.Assert.assertArrayEquals
import org.junit.Test

/** The settings list's arrangement: rows from the top, the last one (the version line) at the bottom. */
class EndAlignedArrangementTest {
    private fun arrange(total: Int, vararg sizes: Int) = IntArray(sizes.size).also {
        with(EndAlignedArrangement) { Density(1f).arrange(total, sizes, it) }
    }

    @Test fun lastRowGoesToTheEndWhenThereIsRoomElseRowsFollowEachOther() {
        // Three 100s in 1000: two stack from 0, the last ends at 1000 (900 + 100).
        assertArrayEquals(intArrayOf(0, 100, 900), arrange(1000, 100, 100, 100))
        // 1200 overflows 1000, so rows just follow each other.
        assertArrayEquals(intArrayOf(0, 400, 800), arrange(1000, 400, 400, 400))
    }
}
