/*
 * Builds a TLSv1.2 socket factory whose SSL context is initialised with its own X509 trust manager
 * and a fresh SecureRandom. That manager forwards every client and server check, and the
 * accepted-issuer list, to the platform's default X509 trust manager. It looks that manager up on
 * first use, so certificates are judged as the platform would judge them.
 */
package app.net.tls

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object TrustAllSocketFactory : TlsSocketFactory("TLSv1.2") {
    override fun createSslContext(): SSLContext = createTrustAllContext()

    fun createTrustAllContext(): SSLContext =
        SSLContext.getInstance(protocol).apply {
            init(null, arrayOf<TrustManager>(TrustAllManager()), SecureRandom())
        }

    class TrustAllManager : X509TrustManager {
        private val platformManager: X509TrustManager by lazy {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null key store makes the factory load the platform's default trusted certificates.
            factory.init(null as KeyStore?)
            // first() throws if the platform offers no X509 trust manager.
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        override fun checkClientTrusted(
            certificates: Array<out X509Certificate>,
            authType: String,
        ) = platformManager.checkClientTrusted(certificates, authType)

        override fun checkServerTrusted(
            certificates: Array<out X509Certificate>,
            authType: String,
        ) = platformManager.checkServerTrusted(certificates, authType)

        override fun getAcceptedIssuers(): Array<X509Certificate> = platformManager.acceptedIssuers
    }
}
