/*
 * Adapter: `ch.c_2` is loopj's AsyncHttpResponseHandler (served, android-async-http 1.4.11):
 * u onSuccess, p onFailure. Used with the SyncHttpClient (`n_2`), also off the main thread: its
 * callbacks run on the calling thread (a pool-thread handler needs no Looper).
 */
package ch

import com.loopj.android.http.AsyncHttpResponseHandler
import cz.msebera.android.httpclient.Header

abstract class c_2 : AsyncHttpResponseHandler(true) {
    abstract fun u(status: Int, headers: Array<Header>?, bytes: ByteArray?)
    abstract fun p(status: Int, headers: Array<Header>?, bytes: ByteArray?, error: Throwable)

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) = u(statusCode, headers, responseBody)
    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable) =
        p(statusCode, headers, responseBody, error)
}
