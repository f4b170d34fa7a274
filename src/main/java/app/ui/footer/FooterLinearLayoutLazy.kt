/*
 * A callable that looks up the footer's LinearLayout by view ID on every call, without caching it.
 */
package app.ui.footer

import android.widget.LinearLayout

import com.usercentrics.sdk.ui.secondLayer.component.footer.UCSecondLayerFooter

import cyvotra.ViewIds

class FooterLinearLayoutLazy(val footer: UCSecondLayerFooter) : () -> LinearLayout? {
    override fun invoke(): LinearLayout? = footer.findViewById(ViewIds.footerLinearLayout)
}
