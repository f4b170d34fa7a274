/*
 * Stand-in for the Cast framework's SessionManagerListener (obfuscated `xa.q_2`), with the nine
 * callbacks under the letters the app overrides: h onSessionStarting, e onSessionStarted,
 * j onSessionStartFailed, i onSessionEnding, a onSessionEnded, c onSessionResuming,
 * g onSessionResumed, d onSessionResumeFailed, f onSessionSuspended.
 */
package xa

interface q_2<T : o_2> {
    fun a(session: T, status: Int)
    fun c(session: T, sessionId: String)
    fun d(session: T, status: Int)
    fun e(session: T, sessionId: String)
    fun f(session: T, status: Int)
    fun g(session: T, wasSuspended: Boolean)
    fun h(session: T)
    fun i(session: T)
    fun j(session: T, status: Int)
}
