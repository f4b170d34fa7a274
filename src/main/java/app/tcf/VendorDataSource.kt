/*
 * Contract for fetching a vendor list and per-language declarations, then reading back the stored
 * results.
 */
package app.tcf

import com.usercentrics.tcf.core.model.gvl.Declarations
import com.usercentrics.tcf.core.model.gvl.VendorList

interface VendorDataSource {

    fun fetchVendorList()

    fun getVendorList(): VendorList?

    fun loadDeclarations(language: String)

    fun getDeclarations(): Declarations?
}
