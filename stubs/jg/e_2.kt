/*
 * Adapter: `jg.e_2` is Gson (served, gson 2.10.1): h fromJson, q toJson.
 */
package jg

import com.google.gson.Gson

typealias e_2 = Gson

fun <T> Gson.h(json: String, type: Class<T>): T = fromJson(json, type)
fun Gson.q(src: Any?): String = toJson(src)
