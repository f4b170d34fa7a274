/*
 * Adapter: `ch.n_2` is loopj's SyncHttpClient (served, android-async-http 1.4.11): h get.
 */
package ch

import com.loopj.android.http.ResponseHandlerInterface
import com.loopj.android.http.SyncHttpClient

typealias n_2 = SyncHttpClient

fun SyncHttpClient.h(url: String?, handler: ResponseHandlerInterface) = get(url, handler)
