/* Adapter: OkHttp's RequestBody under its obfuscated name sr.c0_2 (`c0_2.a` = its Companion, `b(file, type)` = create from a file), okhttp3 4.12. */
package sr

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

typealias c0_2 = RequestBody

val RequestBody.Companion.a: RequestBody.Companion get() = this

/** RequestBody.create(file, contentType) */
fun RequestBody.Companion.b(file: File, contentType: MediaType?): RequestBody = file.asRequestBody(contentType)
