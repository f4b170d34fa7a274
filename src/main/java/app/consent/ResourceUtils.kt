package app.consent

import android.content.Context
import android.util.TypedValue

import androidx.annotation.DimenRes

object ResourceUtils {

    /**
     * Reads a dimen resource as a raw float; true resolves references to the final value.
     */
    @JvmStatic
    @Suppress("SameParameterValue")
    fun getFloat(context: Context, @DimenRes resId: Int): Float {
        val outValue = TypedValue()
        context.resources.getValue(resId, outValue, true)
        return outValue.float
    }

}
