/*
 * Builds a plain TextView for a context, serving as NativeTextWithSpans' AndroidView factory.
 */
package app.dalnoza

import android.content.Context
import android.widget.TextView

object TextViewFactory : (Context) -> TextView {
    override fun invoke(it: Context): TextView {
        return TextView(it)
    }
}
