package cyvotra

import android.view.View

/** Ids of the second layer footer's views. */
object ViewIds {
    /**
     * Each id is generated when this object is first used. It stays fixed for the process but
     * differs between runs.
     */
    val footerToggle: Int = View.generateViewId()
    val footerTextView: Int = View.generateViewId()
    val footerSecondTextView: Int = View.generateViewId()
    val footerLinearLayout: Int = View.generateViewId()
    val footerView: Int = View.generateViewId()
}
