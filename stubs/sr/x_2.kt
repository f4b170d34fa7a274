/*
 * Adapter: OkHttp's MediaType under its obfuscated name sr.x_2 (`x_2.e` = its Companion, `a` =
 * parse: the type, or null for a text that is no media type, such as the empty type the app sends
 * for unknown files), okhttp3 4.12.
 */
package sr

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

typealias x_2 = MediaType

val MediaType.Companion.e: MediaType.Companion get() = this

/** MediaType.parse */
fun MediaType.Companion.a(type: String): MediaType? = type.toMediaTypeOrNull()
