/*
 * Adapter: `am.g_2` is HttpGet of cz.msebera.android.httpclient (served, 4.5.8).
 */
package am

typealias g_2 = cz.msebera.android.httpclient.client.methods.HttpGet
