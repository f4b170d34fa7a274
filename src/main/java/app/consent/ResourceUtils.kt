package app.consent

import android.content.Context
import android.util.TypedValue

import androidx.annotation.DimenRes

object ResourceUtils {

    /**
     * Reads a float-format resource (`<item type="fraction" format="float">`) as a raw float; true
     * resolves references to the final value.
     */
    @JvmStatic
    @Suppress("SameParameterValue")
    fun getFraction(context: Context, @DimenRes resId: Int): Float {
        val outValue = TypedValue()
        context.resources.getValue(resId, outValue, true)
        return outValue.float
    }

    @JvmStatic
    fun readFraction(context: Context, resId: Int): Double = getFraction(context, resId).toDouble()

}
