/*
 * Adapter: `vl.e_2` is the Header of cz.msebera.android.httpclient (served, 4.5.8).
 */
package vl

typealias e_2 = cz.msebera.android.httpclient.Header
