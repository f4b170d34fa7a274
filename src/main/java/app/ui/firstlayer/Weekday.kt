package app.ui.firstlayer

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog

/** Shows the banner's dialog with the given content; onDismiss runs whenever it closes. */
object Weekday {
    /**
     * Returns the dialog already showing, so a caller keeps it in order to dismiss the banner.
     */
    fun show(
        context: Context,
        contentView: View,
        disableSystemBackButton: Boolean,
        onDismiss: () -> Unit,
    ): AlertDialog = AlertDialog.Builder(context)
        .setView(contentView)
        .setCancelable(!disableSystemBackButton)
        .setOnDismissListener { onDismiss() }
        .create()
        .also {
            // Touches outside never close the dialog. Back closes it only while it is cancelable,
            // and every dismissal runs onDismiss.
            it.setCanceledOnTouchOutside(false)
            it.show()
        }
}
