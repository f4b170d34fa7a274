/*
 * Adapter: `b5.c_2` is androidx.palette's Target (served): e DARK_VIBRANT, h DARK_MUTED.
 */
package b5

import androidx.palette.graphics.Target

object c_2 {
    @JvmField val e: Target = Target.DARK_VIBRANT
    @JvmField val h: Target = Target.DARK_MUTED
}
