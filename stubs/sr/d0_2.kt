/* Adapter: OkHttp's Response under its obfuscated name sr.d0_2 (okhttp3 4.12). */
package sr

typealias d0_2 = okhttp3.Response
