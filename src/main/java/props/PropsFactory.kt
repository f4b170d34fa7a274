package props

import app.ui.firstlayer.CategoryProps
import app.ui.firstlayer.CategoryPropsFactory
import com.usercentrics.sdk.services.tcf.interfaces.IdAndName
import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import model.Service

/** A vendor of the TCF layer. */
class VendorProps(val vendor: TCFVendor)

/** A purpose or special feature of the TCF layer with its consents and vendor count. */
class TcfItemProps(val item: IdAndName, val consent: Boolean?, val legitimateInterest: Boolean?, val vendorCount: Int)

/** Turns the settings and TCF data into what the layers' cards are built from. */
object PropsFactory {
    fun categoryProps(categories: List<UsercentricsCategory>, services: List<Service>): List<CategoryProps> =
        CategoryPropsFactory.build(categories, services)

    /**
     * One VendorProps per entry, in the list's order.
     */
    fun vendorProps(tcfData: TCFData): List<VendorProps> = tcfData.h().map { VendorProps(it) }

    fun purposeProps(tcfData: TCFData): List<TcfItemProps> =
        tcfData.b().map { TcfItemProps(it.item, it.consent, it.legitimateInterestConsent, it.vendorCount) }

    fun specialFeatureProps(tcfData: TCFData): List<TcfItemProps> =
        tcfData.c().map { TcfItemProps(it.item, it.consent, null, it.vendorCount) }
}
