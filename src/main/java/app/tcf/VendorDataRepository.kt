/*
 * Caches the vendor list and declarations fetched from the two injected repositories so later
 * getters can read them without refetching. Each getter returns null until its matching fetch or
 * load call has run, and every call replaces the cached value. Declarations are kept only for the
 * language last loaded.
 */
package app.tcf

import app.tcf.repository.DeclarationsRepository
import app.tcf.repository.VendorListRepository
import com.usercentrics.tcf.core.model.gvl.Declarations
import com.usercentrics.tcf.core.model.gvl.VendorList

class VendorDataRepository(
    private val vendorListRepository: VendorListRepository,
    private val declarationsRepository: DeclarationsRepository
) : VendorDataSource {

    private var vendorList: VendorList? = null
    private var declarations: Declarations? = null

    override fun fetchVendorList() {
        vendorList = vendorListRepository.fetchVendorList()
    }

    override fun getVendorList(): VendorList? = vendorList

    override fun loadDeclarations(language: String) {
        declarations = declarationsRepository.fetchDeclarations(language)
    }

    override fun getDeclarations(): Declarations? = declarations
}
