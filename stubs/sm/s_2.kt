/*
 * Adapter: `sm.s_2` is HttpClientBuilder of cz.msebera.android.httpclient (served, 4.5.8): b create;
 * then a build. CloseableHttpClient d execute; HttpResponse j getEntity; HttpEntity e getContent.
 */
package sm

import cz.msebera.android.httpclient.HttpEntity
import cz.msebera.android.httpclient.HttpResponse
import cz.msebera.android.httpclient.client.methods.HttpUriRequest
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder
import java.io.InputStream

object s_2 {
    fun b(): HttpClientBuilder = HttpClientBuilder.create()
}

fun HttpClientBuilder.a(): CloseableHttpClient = build()
fun CloseableHttpClient.d(request: HttpUriRequest): HttpResponse = execute(request)
fun HttpResponse.j(): HttpEntity = entity
fun HttpEntity.e(): InputStream = content
