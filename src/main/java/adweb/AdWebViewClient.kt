package adweb

import android.webkit.WebViewClient

/**
 * The ad banner's client: pages the ad loads itself stay inside the banner. AdManager drops it
 * after a tap, so a tapped ad link goes to the browser.
 */
class AdWebViewClient : WebViewClient()
