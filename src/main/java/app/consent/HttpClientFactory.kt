/*
 * Returns an OkHttp client builder that the caller finishes with build(). The builder carries an
 * interceptor and three 60-second TimeUnit settings. The interceptor is the e_2 delegate wrapped
 * in LoggingChainInterceptor, which decides for each request whether it goes through the delegate
 * or straight on down the chain.
 */
package app.consent

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import ah.c_2
import ah.d_2
import ah.e_2
import sr.d0_2
import sr.w_2
import sr.z_2
import sr.H
import sr.L
import sr.a
import sr.c
import sr.d
import sr.j

/**
 * Factory for creating HTTP client (see okhttp).
 */
object HttpClientFactory {
    /**
     * Creates an HTTP client builder.
     *
     * @return client builder
     */
    @JvmStatic
    fun createClient(): OkHttpClient.Builder {
        val clientBuilder = OkHttpClient.Builder()
        // The delegate's d_2 callback has an empty body, so nothing passed to it goes anywhere.
        val loggingInterceptor = e_2.a_2()
            .p(c_2.NONE)
            .l(4)
            .n("Request")
            .o("Response")
            .a("version", "4.2")
            .m(object : d_2 {
                override fun a(priority: Int, tag: String?, message: String?) {
                    // Logs are discarded
                }
            })
            .b()
        // Only the wrapper is registered, never the delegate itself, so the URL check always runs
        // before the delegate sees a request.
        clientBuilder.a(LoggingChainInterceptor(loggingInterceptor))
        clientBuilder.c(60, TimeUnit.SECONDS)
        clientBuilder.L(60, TimeUnit.SECONDS)
        clientBuilder.H(60, TimeUnit.SECONDS)
        return clientBuilder
    }

    class LoggingChainInterceptor(private val delegate: e_2) : w_2 {
        /**
         * Take a request URL with a path segment "/appform/submit": it contains "appform", so
         * chain.b(request) passes it on without the delegate. Any other URL goes through
         * delegate.a(chain). The match is case-sensitive, so "AppForm" does not bypass the
         * delegate.
         */
        override fun a(chain: w_2.a_2): d0_2 {
            val request = chain.d()
            val url = request.j().d()
            // requests whose URL contains "appform" bypass the logging interceptor
            val avoidLogging = url.contains("appform")
            return if (avoidLogging) {
                chain.b(request)
            } else {
                delegate.a(chain)
            }
        }
    }
}
