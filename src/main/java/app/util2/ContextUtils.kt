package app.util2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import theming.ContextThemer

/** Runs the block on the main thread (at once when already there). */
internal fun runOnUiThread(context: Context, block: () -> Unit) {
    // Compares the calling thread's looper with the main one. Off the main thread the block is
    // posted and runs later, not before this returns.
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(context.mainLooper).post(block)
}

/** Tells the user that the consent layer could not be shown. */
internal fun Context.showError(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

internal object ContextUtils {
    fun wrapContext(context: Context): Context = ContextThemer.wrap(context)
}

internal val Context.inflater: android.view.LayoutInflater get() = android.view.LayoutInflater.from(this)
