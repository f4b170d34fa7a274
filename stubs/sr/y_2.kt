/*
 * Adapter: OkHttp's MultipartBody under its obfuscated name sr.y_2 (`y_2.a_2()` = its Builder,
 * `y_2.l` = FORM) and the Builder members the app calls, okhttp3 4.12.
 */
package sr

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

typealias y_2 = MultipartBody

/** MultipartBody.Builder() */
fun MultipartBody.Companion.a_2(): MultipartBody.Builder = MultipartBody.Builder()

/** MultipartBody.FORM */
val MultipartBody.Companion.l: MediaType get() = MultipartBody.FORM

/** setType */
fun MultipartBody.Builder.f(type: MediaType): MultipartBody.Builder = setType(type)

/** addFormDataPart(name, value) */
fun MultipartBody.Builder.a(name: String, value: String): MultipartBody.Builder = addFormDataPart(name, value)

/** addFormDataPart(name, filename, body) */
fun MultipartBody.Builder.b(name: String, filename: String?, body: RequestBody): MultipartBody.Builder =
    addFormDataPart(name, filename, body)

/** build */
fun MultipartBody.Builder.e(): MultipartBody = build()
