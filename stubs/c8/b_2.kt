/* Adapter: obfuscated `c8.b_2` = accompanist-webview's AccompanistWebViewClient. */
package c8

typealias b_2 = com.google.accompanist.web.AccompanistWebViewClient
