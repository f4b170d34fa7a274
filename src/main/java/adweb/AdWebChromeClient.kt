package adweb

import android.webkit.WebChromeClient

/** The ad banner's chrome client (the ad page's scripts run with the default handling). */
class AdWebChromeClient : WebChromeClient()
