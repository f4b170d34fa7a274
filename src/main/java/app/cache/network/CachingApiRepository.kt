/*
 * Routes a caller-supplied request through a cache gate: fetchWithCache either returns a synthetic
 * 304 at once, or runs the request and keeps only 200 and 304 replies. Every other status throws.
 * fetchBody returns just the text of that result.
 */
package app.cache.network

import repository.EtagCacheStorage
import app.core.NetworkStrategy
import cq.n0_2
import errors.ApiException
import errors.NetworkException
import http.HttpRequest
import logging.Logger
import repository.BaseRepository

abstract class CachingApiRepository(
    logger: Logger,
    etagCacheStorage: EtagCacheStorage,
    val networkStrategy: NetworkStrategy,
) : BaseRepository(logger, etagCacheStorage) {

    /**
     * Builds a 304 reply whose text is cachedEtag(), so callers handle it like a server reply that
     * reported no change.
     */
    @Throws(ApiException::class)
    fun notModifiedResponse(): HttpRequest =
        HttpRequest(payload = n0_2.h(), text = cachedEtag(), statusCode = 304)

    fun fetchWithCache(apiRequest: () -> HttpRequest): HttpRequest {
        // Answer from the cache without running the request
        if (networkStrategy.shouldUseCache()) return notModifiedResponse()

        val response = apiRequest()
        val body: String =
            when (response.statusCode) {
                200 -> readBody(response)
                // A 304 has no fresh body, so the text comes from cachedEtag(). A status of 500,
                // for example, falls to the else branch and throws NetworkException.
                304 -> cachedEtag()
                else -> throw NetworkException("Invalid Network Response")
            }

        return HttpRequest(
            payload = response.payload,
            text = body,
            statusCode = response.statusCode,
        )
    }

    fun fetchBody(apiRequest: () -> HttpRequest): String =
        fetchWithCache(apiRequest).text
}
