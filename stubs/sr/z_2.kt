/*
 * Adapter: OkHttp's OkHttpClient under its obfuscated name sr.z_2, and the members of its Builder
 * (z_2.a_2) that the app calls, handing on to okhttp3 4.12.
 */
package sr

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

typealias z_2 = OkHttpClient

/** addInterceptor */
fun OkHttpClient.Builder.a(interceptor: w_2): OkHttpClient.Builder = addInterceptor(interceptor)

/** connectTimeout */
fun OkHttpClient.Builder.c(timeout: Long, unit: TimeUnit): OkHttpClient.Builder = connectTimeout(timeout, unit)

/** readTimeout */
fun OkHttpClient.Builder.L(timeout: Long, unit: TimeUnit): OkHttpClient.Builder = readTimeout(timeout, unit)

/** writeTimeout */
fun OkHttpClient.Builder.H(timeout: Long, unit: TimeUnit): OkHttpClient.Builder = writeTimeout(timeout, unit)

/** build */
fun OkHttpClient.Builder.b(): OkHttpClient = build()

/** newCall */
fun OkHttpClient.a(request: okhttp3.Request): okhttp3.Call = newCall(request)

/** Call.execute */
fun okhttp3.Call.q(): okhttp3.Response = execute()
