/*
 * Fetches an image with a plain HTTP GET and returns its whole body together with the response
 * headers. load sets up the connection, and readResponse connects, reads everything into memory
 * and always closes the stream and disconnects afterwards.
 */
package app.image

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * URL image loader based on the HTTP Connection.
 *
 */
class HttpImageLoader : ImageLoader {

    companion object {
        /**
         * Applies only while reading; no connect timeout is set here.
         */
        private const val READ_TIMEOUT_MS = 10000
    }

    override fun load(imageUrl: String): ImageResponse {
        val url = URL(imageUrl)
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.readTimeout = READ_TIMEOUT_MS.toInt()
        return connection.readResponse()
    }

    @Throws(IOException::class)
    fun HttpURLConnection.readResponse(): ImageResponse {
        return try {
            // For error statuses, reading inputStream throws an IOException, which leaves load
            // uncaught.
            connect()
            val headers = headerFields
            val buffer = inputStream
            val payload = buffer.readBytes()
            ImageResponse(payload, headers)
        } finally {
            // Cleanup failures are swallowed so they cannot hide the result or the original
            // exception.
            runCatching { inputStream.close() }
            runCatching { disconnect() }
        }
    }
}
