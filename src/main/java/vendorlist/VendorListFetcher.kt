/*
 * Declares fetching a vendor list request for a given language with headers.
 */
package vendorlist

import http.HttpRequest

interface VendorListFetcher {
    fun fetch(language: String, headers: Map<String, String>): HttpRequest
}
