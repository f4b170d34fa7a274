package app.tcf.repository

import com.usercentrics.tcf.core.model.gvl.Declarations
import errors.UsercentricsException
import json.JsonParser
import vendorlist.VendorListFetcher

/** The purposes, features and data categories of the vendor list in one language. */
class DeclarationsRepository(private val source: VendorListFetcher, private val json: JsonParser) {
    fun fetchDeclarations(language: String): Declarations {
        // Fetches the file in the given language, with no extra headers.
        val response = source.fetch(language, emptyMap())
        // Any status other than 200 throws before decoding, so a failed response body is never
        // parsed.
        if (response.statusCode != 200) throw UsercentricsException("Vendor list $language not available (HTTP ${response.statusCode})")
        return json.decode(response.text, Declarations::class.java)
    }
}
