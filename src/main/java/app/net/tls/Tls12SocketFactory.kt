/*
 * A shared socket factory that enables only TLSv1.2 on its SSL sockets.
 */
package app.net.tls

object Tls12SocketFactory : TlsSocketFactory("TLSv1.2")
