/*
 * Downloads the default-language vendor list and decodes it into a VendorList.
 */
package app.tcf.repository

import com.usercentrics.tcf.core.model.gvl.VendorList
import errors.UsercentricsException
import json.JsonParser
import vendorlist.DefaultLanguageFetcher

/** The Global Vendor List (its English file carries the vendors). */
class VendorListRepository(private val source: DefaultLanguageFetcher, private val json: JsonParser) {
    fun fetchVendorList(): VendorList {
        val response = source.fetch(emptyMap())
        // Any status other than 200 throws with the code in the message, so only a 200 body is
        // decoded.
        if (response.statusCode != 200) throw UsercentricsException("Vendor list not available (HTTP ${response.statusCode})")
        return json.decode(response.text, VendorList::class.java)
    }
}
