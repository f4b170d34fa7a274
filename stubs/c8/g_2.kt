/* Adapter: obfuscated `c8.g_2` = accompanist-webview's WebViewNavigator; `g()` = reload(). */
package c8

typealias g_2 = com.google.accompanist.web.WebViewNavigator

fun com.google.accompanist.web.WebViewNavigator.g() = reload()
