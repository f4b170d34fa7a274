package json

import com.google.gson.Gson

/** The consent code's JSON reader and writer. */
class JsonParser {
    private val gson = Gson()
    fun <T> decode(text: String, type: Class<T>): T = gson.fromJson(text, type)
    /**
     * Takes the array class, since a generic list type is erased at runtime.
     */
    fun <T> decodeList(text: String, type: Class<Array<T>>): List<T> = gson.fromJson(text, type).toList()
    fun encode(value: Any): String = gson.toJson(value)
}
