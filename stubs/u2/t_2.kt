/* Adapter: Compose's TextUnitKt under its obfuscated name u2.t_2 (the decompiled code keeps a TextUnit as its packed Long). */
package u2

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

object t_2 {
    /** Int.sp, packed */
    fun e(value: Int): Long = (1L shl 32) or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)

    /** The TextUnit a packed Long stands for (unit in bits 32-33: 1 = sp, 2 = em). */
    fun unpack(packed: Long): TextUnit {
        val value = Float.fromBits(packed.toInt())
        return when (packed and (3L shl 32)) {
            1L shl 32 -> TextUnit(value, TextUnitType.Sp)
            2L shl 32 -> TextUnit(value, TextUnitType.Em)
            else -> TextUnit.Unspecified
        }
    }
}
