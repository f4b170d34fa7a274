/*
 * Declares fetching a vendor list request from headers alone, without a language argument.
 */
package vendorlist

import http.HttpRequest

interface DefaultLanguageFetcher {
    fun fetch(headers: Map<String, String>): HttpRequest
}
