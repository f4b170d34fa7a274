/* Stand-in for ihsanbal LoggingInterceptor's Logger (ah.d_2): log(priority, tag, message). */
package ah

interface d_2 {
    fun a(priority: Int, tag: String?, message: String?)
}
