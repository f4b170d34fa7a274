/*
 * Wraps a platform SSL socket factory so that each SSLSocket it creates has only the one protocol
 * given to the constructor enabled. Every createSocket overload forwards to a lazily built
 * delegate, then passes the result through enableProtocols. The delegate comes from
 * createSslContext, which subclasses may override to change how the context is set up. It is built
 * on first use, including a cipher-suite query, and then reused for every later call.
 */
package app.net.tls

import java.net.InetAddress
import java.net.Socket

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

abstract class TlsSocketFactory(
    val protocol: String,
) : SSLSocketFactory() {
    /**
     * A one-element array, for example ["TLSv1.2"], that replaces each socket's enabled protocol
     * list.
     */
    val enabledProtocols = arrayOf(protocol)

    val delegate: SSLSocketFactory by lazy {
        createSslContext().socketFactory
    }

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(
        s: Socket,
        host: String,
        port: Int,
        autoClose: Boolean,
    ): Socket = enableProtocols(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(
        host: String,
        port: Int,
    ): Socket = enableProtocols(delegate.createSocket(host, port))

    override fun createSocket(
        host: String,
        port: Int,
        localHost: InetAddress,
        localPort: Int,
    ): Socket = enableProtocols(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(
        host: InetAddress,
        port: Int,
    ): Socket = enableProtocols(delegate.createSocket(host, port))

    override fun createSocket(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int,
    ): Socket = enableProtocols(delegate.createSocket(address, port, localAddress, localPort))

    /**
     * Passing null key managers, trust managers and random source makes init fall back to the
     * platform defaults.
     */
    open fun createSslContext(): SSLContext =
        SSLContext.getInstance(protocol).apply { init(null, null, null) }

    fun enableProtocols(socket: Socket): Socket {
        // Sockets that are not SSLSocket instances are returned unchanged.
        if (socket is SSLSocket) {
            socket.enabledProtocols = enabledProtocols
        }
        return socket
    }
}
