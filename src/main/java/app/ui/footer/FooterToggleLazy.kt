/*
 * A callable that looks up the footer's toggle by view ID on every call.
 */
package app.ui.footer

import com.usercentrics.sdk.ui.components.UCToggle
import com.usercentrics.sdk.ui.secondLayer.component.footer.UCSecondLayerFooter

import cyvotra.ViewIds

class FooterToggleLazy(val footer: UCSecondLayerFooter) : () -> UCToggle? {
    override fun invoke(): UCToggle? = footer.findViewById(ViewIds.footerToggle)
}
