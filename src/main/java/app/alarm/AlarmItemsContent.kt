/*
 * Renders the item at one index of a lazy items block. It folds the composer's change checks for
 * the item scope and the index into the flags, then skips if nothing relevant changed. Otherwise
 * it looks up the AlarmItem and draws it with drawRingStroke followed by a Divider. The drawing
 * sits in a replaceable group that is closed on every path, and trace events bracket it while
 * tracing.
 */
package app.alarm

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.compose.invokeComposable

class AlarmItemsContent(
    private val items: List<AlarmItem>,
    private val onSelect: (AlarmItem) -> Unit,
    private val onToggle: (AlarmItem) -> Unit,
    private val flags: Int,
) :
    (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        drawItems(p1, p2, p3, p4)
    }

    fun drawItems(itemScope: LazyItemScope, i: Int, composer: Composer, i1: Int) {
        val xi: Int
        val pl: LazyItemScope = itemScope
        @Suppress("NAME_SHADOWING") val pi = i
        @Suppress("NAME_SHADOWING") val pc = composer
        var pi1 = i1
        // Bits 0xe that the caller left unset are filled from a scope check, 4 if changed and 2 if
        // not; bits 0x70 likewise get 32 or 16 from the index check.
        if (i1 and 0xe == 0) {
            pi1 = pi1 or
                if (pc.changed(pl)) {
                    4
                } else {
                    2
                }
        }
        if (i1 and 0x70 == 0) {
            pi1 =
                pi1 or
                    if (pc.changed(pi)) {
                        32
                    } else {
                        16
                    }
        }
        xi = pi1
        // Skips only when the masked flags equal 146; for example, a caller value of 0x80 with
        // unchanged scope (2) and index (16) gives 0x80|2|16 = 146.
        if ((xi and 0x2db == 146) && pc.skipping) {
            pc.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    xi,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)",
                )
            }
            // An index outside items throws.
            val item = items[pi]
            val alarmItem: AlarmItem = item
            // Only the scope bits survive this mask, so bits 112 below are always empty and the
            // item itself is always checked with changed.
            val i2 = xi and 14

            val select = onSelect
            val toggle = onToggle
            var xi2: Int = i2
            // This group must be matched by the endReplaceableGroup call, which runs after both
            // the skip branch and the draw branch.
            pc.startReplaceableGroup(-677649640)
            if (i2 and 112 == 0) {
                xi2 = xi2 or
                    if (pc.changed(alarmItem)) {
                        32
                    } else {
                        16
                    }
            }
            if ((xi2 and 721 == 144) && pc.skipping) {
                pc.skipToGroupEnd()
            } else {
                run {
                    run {
                        val i3 = xi2

                        val i4 = i3 shr 3
                        // The item's change result lands in bits 0xe: 32 shr 3 = 4 if it changed,
                        // 16 shr 3 = 2 if not, while the scope bits shift out. These are merged
                        // with flags bits 0x70 and 0x380 taken after a shift of 9.
                        drawRingStroke(
                            alarmItem,
                            select,
                            toggle,
                            pc,
                            flags.shr(9)
                                .and(0x70)
                                .or(flags.shr(9).and(0x380))
                                .or(i4.and(0xe)),
                        )
                        invokeComposable(pc, 0) { Divider() }
                    }
                }
            }
            pc.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
