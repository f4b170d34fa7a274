/*
 * Adapter: OkHttp's Interceptor under its obfuscated name sr.w_2 (a = intercept) and its Chain
 * (w_2.a_2: d = request, b = proceed), handing on to okhttp3 4.12.
 */
package sr

import okhttp3.Interceptor

interface w_2 : Interceptor {
    fun a(chain: a_2): d0_2

    override fun intercept(chain: Interceptor.Chain): d0_2 = a(object : a_2 {
        override fun d(): b0_2 = chain.request()
        override fun b(request: b0_2): d0_2 = chain.proceed(request)
    })

    interface a_2 {
        fun d(): b0_2
        fun b(request: b0_2): d0_2
    }
}
