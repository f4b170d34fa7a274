/*
 * Shows an AlertDialog holding a CookieDialogView for the given storage information and keeps a
 * reference to it. showDialog passes dismissDialog as a callback into CookieDialogActions, and
 * dismissDialog closes the held dialog and clears the reference.
 */
package ui.cookie

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.util2.ContextUtils
import com.innomos.android.ams.R
import model.StorageInformation
import ui.theme.UCThemeData

internal class CookieDialogController constructor(
    private val theme: UCThemeData,
    private val storageInformation: StorageInformation
) {

    private var dialog: AlertDialog? = null

    internal fun showDialog(context: Context) {
        val actions = CookieDialogActions(storageInformation, ::dismissDialog)
        // The view is built with a context wrapped by ContextUtils, while the dialog builder uses
        // the original context.
        val dialog = this.createDialog(context, CookieDialogView(ContextUtils.wrapContext(context), theme, actions))
        this.dialog = dialog
    }

    internal fun dismissDialog() {
        dialog?.dismiss()
        this.dialog = null
    }

    private fun createDialog(context: Context, view: View): AlertDialog {
        val builder = AlertDialog.Builder(context, R.style.CookieDialog)
        builder.setCancelable(true)
        builder.setView(view)
        builder.create()

        val dialog = builder.show()
        // The layout is set after show(), with -1 as MATCH_PARENT width and -2 as WRAP_CONTENT
        // height.
        dialog.window?.setLayout(-1, -2)
        return dialog
    }
}
