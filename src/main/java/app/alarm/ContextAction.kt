/*
 * Invoking it calls showHelpScreen with the captured context.
 */
package app.alarm

import android.content.Context

class ContextAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        showHelpScreen(context)
    }
}
