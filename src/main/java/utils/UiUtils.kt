package utils

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/** Window set-up of the main screen: a white status bar with dark icons, like the tab headers. */
object UiUtils {
    fun setup(activity: Activity) {
        activity.window.statusBarColor = Color.WHITE
        // A light status bar means dark icons, which are needed to be readable on white.
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }
}
