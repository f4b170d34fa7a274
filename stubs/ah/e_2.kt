/*
 * Stand-in for ihsanbal's LoggingInterceptor (com.github.ihsanbal:LoggingInterceptor, served on
 * JitPack only) under its obfuscated name ah.e_2 and its Builder e_2.a_2. The app builds it with
 * level NONE and a logger that drops everything, so what remains of its work is adding the
 * configured headers to each request.
 */
package ah

import sr.b0_2
import sr.d0_2
import sr.w_2

class e_2 private constructor(private val headers: Map<String, String>) : w_2 {

    override fun a(chain: w_2.a_2): d0_2 {
        val request: b0_2 = chain.d().newBuilder().apply { headers.forEach { (name, value) -> header(name, value) } }.build()
        return chain.b(request)
    }

    /**
     * Settings other than headers are accepted and dropped; the real builder keeps them.
     */
    class a_2 {
        private val headers = LinkedHashMap<String, String>()

        /** setLevel */
        fun p(level: c_2): a_2 = this

        /** log(priority) */
        fun l(priority: Int): a_2 = this

        /** request tag */
        fun n(tag: String): a_2 = this

        /** response tag */
        fun o(tag: String): a_2 = this

        /** addHeader */
        fun a(name: String, value: String): a_2 = apply { headers[name] = value }

        /** logger */
        fun m(logger: d_2): a_2 = this

        /** build */
        fun b(): e_2 = e_2(headers.toMap())
    }
}
