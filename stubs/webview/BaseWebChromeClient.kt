/* Adapter: the WebChromeClient base the settings WebView takes, accompanist-webview's AccompanistWebChromeClient. */
package webview

typealias BaseWebChromeClient = com.google.accompanist.web.AccompanistWebChromeClient
