package theming

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

/** The banner's views use the AppCompat light theme whatever the screen's theme. */
object ContextThemer {
    /**
     * Each call returns a new wrapper; views inflated from it use the AppCompat light dialog
     * theme.
     */
    fun wrap(context: Context): Context = ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog)
}
