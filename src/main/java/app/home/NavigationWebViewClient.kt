/*
 * Routes the WebView's navigation requests. A request for the exact URL the client was built with
 * loads normally inside the WebView. Any other http or https link is passed to openUrlOnWebsiteTab
 * instead of loading in place. Links with another scheme whose host is one of four fixed names
 * fire the matching callback. Everything else falls through to the superclass.
 */
package app.home

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import c8.b_2

class NavigationWebViewClient(
    val urlToLoad: String,
    val onListenNowClick: () -> Unit,
    val onLocalNewsClick: () -> Unit,
    val onWorldNewsClick: () -> Unit,
    val onMailSendClick: () -> Unit,
    val openUrlOnWebsiteTab: (Uri) -> Unit,
) : b_2() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        "onPageFinished: $url"
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        "onReceivedError: ${error?.errorCode}"
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        "shouldOverrideUrlLoading: ${request?.url}"
        "shouldOverrideUrlLoading: scheme = ${request?.url?.scheme}"
        "shouldOverrideUrlLoading: host = ${request?.url?.host}"

        if (request == null) return false

        val currentUrl = request.url.toString()
        // Only an exact string match counts. The check runs before the scheme test, so the initial
        // https load of urlToLoad stays in this WebView instead of being sent to the website tab.
        if (currentUrl == urlToLoad) return false

        when (request.url.scheme) {
            "http",
            "https" -> {
                openUrlOnWebsiteTab(request.url)
                return true
            }
        }

        when (request.url.host) {
            "listennow" -> {
                onListenNowClick()
                return true
            }
            "localnews" -> {
                onLocalNewsClick()
                return true
            }
            "worldnews" -> {
                onWorldNewsClick()
                return true
            }
            "mail" -> {
                onMailSendClick()
                return true
            }
        }

        return super.shouldOverrideUrlLoading(view, request)
    }
}
