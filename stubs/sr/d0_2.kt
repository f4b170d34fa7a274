/* Adapter: OkHttp's Response under its obfuscated name sr.d0_2 (okhttp3 4.12). */
package sr

typealias d0_2 = okhttp3.Response

/** Response: J isSuccessful, l code, d body; ResponseBody m string. */
fun okhttp3.Response.J(): Boolean = isSuccessful
fun okhttp3.Response.l(): Int = code
fun okhttp3.Response.d(): okhttp3.ResponseBody? = body
fun okhttp3.ResponseBody.m(): String = string()
