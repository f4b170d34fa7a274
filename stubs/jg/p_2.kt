/*
 * Adapter: `jg.p_2` is Gson's JsonParser (served): a parse (a reader); JsonElement d getAsJsonObject.
 */
package jg

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.Reader

typealias p_2 = JsonParser

fun JsonParser.a(reader: Reader): JsonElement = JsonParser.parseReader(reader)
fun JsonElement.d(): JsonObject = asJsonObject
