package app.player

import android.content.Context
import android.widget.TextView

/**
 * Creates a plain TextView for the given context.
 */
object TextViewFactory : (Context) -> TextView {
    /**
     * Each call makes a new TextView; nothing is cached.
     */
    override fun invoke(context: Context): TextView {
        return TextView(context)
    }
}
