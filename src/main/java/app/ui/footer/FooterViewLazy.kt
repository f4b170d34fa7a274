/*
 * A callable that looks up a view in the footer by ID on every call.
 */
package app.ui.footer

import android.view.View

import com.usercentrics.sdk.ui.secondLayer.component.footer.UCSecondLayerFooter

import cyvotra.ViewIds

class FooterViewLazy(val footer: UCSecondLayerFooter) : () -> View? {
    override fun invoke(): View? = footer.findViewById(ViewIds.footerView)
}
