/*
 * The dialog container's view id, generated once at first use.
 */
package common

import android.view.View

object ViewIds {
    val DIALOG_CONTAINER_ID: Int = View.generateViewId()
}
