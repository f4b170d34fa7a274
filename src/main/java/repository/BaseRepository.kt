package repository

import errors.ApiException
import http.HttpRequest
import logging.Logger

/** Where a repository keeps the last body its server sent, with that answer's ETag. */
interface EtagCacheStorage {
    fun put(key: String, etag: String?, body: String)
    fun body(key: String): String?
}

/** Base of the consent code's repositories that keep their server's last answer for a 304 or an offline start. */
abstract class BaseRepository(
    protected val logger: Logger,
    protected val etagCacheStorage: EtagCacheStorage,
) {
    /** The key this repository's answer is kept under. */
    protected open val cacheKey: String get() = javaClass.name

    /** The body of a 200: kept with its ETag, then returned. */
    fun readBody(response: HttpRequest): String {
        // Header names match case-insensitively; without an ETag the body is still kept, with a
        // null tag.
        val etag = response.payload.entries.firstOrNull { it.key.equals("ETag", ignoreCase = true) }?.value
        // Each 200 replaces the previously kept answer under the same key.
        etagCacheStorage.put(cacheKey, etag, response.text)
        logger.debug("$cacheKey: answer kept (ETag $etag)")
        return response.text
    }

    /** The body kept from the last 200. */
    @Throws(ApiException::class)
    fun cachedEtag(): String = etagCacheStorage.body(cacheKey) ?: throw ApiException("$cacheKey: no kept answer")
}
