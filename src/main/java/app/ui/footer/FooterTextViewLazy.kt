/*
 * A callable that finds the footer's main text view by ID each time it is invoked.
 */
package app.ui.footer

import com.usercentrics.sdk.ui.components.UCTextView
import com.usercentrics.sdk.ui.secondLayer.component.footer.UCSecondLayerFooter

import cyvotra.ViewIds

class FooterTextViewLazy(val footer: UCSecondLayerFooter) : () -> UCTextView? {
    override fun invoke(): UCTextView? = footer.findViewById(ViewIds.footerTextView)
}
