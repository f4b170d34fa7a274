/*
 * Formats NumberPicker values with two digits, padding values below ten with a zero.
 */
package app.alarm

import android.widget.NumberPicker

class TwoDigitFormatter : NumberPicker.Formatter {
    override fun format(i: Int): String {
        val tmpStr = i.toString()
        return if (i < 10) "0$tmpStr" else tmpStr
    }
}
