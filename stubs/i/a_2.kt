/* Adapter: obfuscated name of androidx.appcompat.content.res.AppCompatResources (appcompat, served). */
package i

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

object a_2 {
    /** getDrawable */
    fun b(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)
}
