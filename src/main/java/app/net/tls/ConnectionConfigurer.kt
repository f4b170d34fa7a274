package app.net.tls

import java.net.URLConnection

object ConnectionConfigurer {
    /**
     * Neither argument is read, so the connection stays as passed in.
     */
    fun configure(
        socketFactory: TlsSocketFactory,
        urlConnection: URLConnection,
    ) {
        // Nothing is applied to the connection.
    }
}
