/*
 * Stand-in for the Cast framework's Session (obfuscated `xa.o_2`; play-services-cast-framework is
 * not served). A session with a stand-in cast device: connecting, connected or ended, as the
 * stand-in SessionManager sets it. Members as the app calls them: c() isConnected, d() isConnecting.
 */
package xa

open class o_2 internal constructor() {
    internal var connecting = false
    internal var connected = false

    /** isConnected */
    fun c(): Boolean = connected

    /** isConnecting */
    fun d(): Boolean = connecting
}
