/*
 * Stand-in for the audience-measurement servers (config server and event server of the tree's
 * measurement library, daltalix). The app's URLs are the string resources measure_config_url_* and
 * measure_event_url_*.
 *
 * POST /measure/config/<type>  answers the config in data/measure/config-<type>.json, read at each
 *                              request, for a request that names its offer (library.offerIdentifier).
 * POST /measure/events/<type>  takes one event batch: the form field `ae` holds the JSON payload,
 *                              gzip-compressed, Base64 and URL-encoded. The server keeps the post,
 *                              decodes it ([batches], [screensSeen]), prints one line per batch and
 *                              answers the library's status codes.
 */
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URLDecoder
import java.util.Base64
import java.util.zip.GZIPInputStream

object MeasureRoutes : StandInServer.Route {

    private val configPath = Regex("^/measure/config/([a-z]+)$")
    private val eventPath = Regex("^/measure/events/([a-z]+)$")

    override fun handle(request: StandInServer.Request): StandInServer.Response? {
        if (request.method != "POST") return null
        configPath.find(request.path)?.let { return config(it.groupValues[1], request) }
        eventPath.find(request.path)?.let { return events(request) }
        return null
    }

    private fun config(type: String, request: StandInServer.Request): StandInServer.Response {
        val file = File(StandInServer.dataDir, "measure/config-$type.json")
        if (!file.isFile) return StandInServer.Response(404, """{"error":"no config for $type"}""")
        val offer = runCatching {
            JsonParser.parseString(request.text).asJsonObject.getAsJsonObject("library").get("offerIdentifier").asString
        }.getOrNull()
        if (offer.isNullOrEmpty()) return StandInServer.Response(400, """{"error":"offerIdentifier not set"}""")
        println("measure: config request ($type) for offer $offer")
        return StandInServer.Response(200, file.readBytes())
    }

    private fun events(request: StandInServer.Request): StandInServer.Response {
        val ae = formField(request.text, "ae") ?: return StandInServer.Response(400, """{"status":["E2"]}""")
        val json = runCatching { decode(ae) }.getOrNull() ?: return StandInServer.Response(400, """{"status":["E6"]}""")
        val batch = runCatching { JsonParser.parseString(json).asJsonObject }.getOrNull()
            ?: return StandInServer.Response(400, """{"status":["E7"]}""")
        println("measure: ${batch.get("sessionType")?.asString} batch of ${events(batch).size} events: " +
            events(batch).joinToString { "${it.str("identifier")}.${it.str("state")}" + (it.str("category")?.let { c -> " $c" } ?: "") })
        val status = mutableListOf<String>()
        val identifiers = batch.getAsJsonObject("device")?.getAsJsonObject("identifiers")
        if (identifiers == null || identifiers.size() == 0) status += "N1"
        if (batch.str("offerIdentifier").isNullOrEmpty()) status += "N2"
        return StandInServer.Response(200, """{"status":[${status.joinToString(",") { "\"$it\"" }}]}""")
    }

    /** The payload of an `ae` field: URL-decoded, then Base64, then gzip. */
    fun decode(ae: String): String {
        val bytes = Base64.getDecoder().decode(ae)
        return GZIPInputStream(bytes.inputStream()).use { String(it.readBytes(), Charsets.UTF_8) }
    }

    private fun formField(body: String, name: String): String? = body.split('&')
        .map { it.split('=', limit = 2) }.firstOrNull { it[0] == name && it.size == 2 }
        ?.let { URLDecoder.decode(it[1], "UTF-8") }

    /** Every event batch received so far, decoded, oldest first. */
    fun batches(): List<JsonObject> = StandInServer.posted().filter { eventPath.matches(it.path) }
        .mapNotNull { formField(it.text, "ae") }
        .mapNotNull { runCatching { JsonParser.parseString(decode(it)).asJsonObject }.getOrNull() }

    /** The screens (view event categories) seen so far, in order. */
    fun screensSeen(): List<String> = batches().flatMap { events(it) }
        .filter { it.str("identifier") == "view" }.mapNotNull { it.str("category") }

    private fun events(batch: JsonObject): List<JsonObject> =
        batch.getAsJsonArray("events")?.mapNotNull { it as? JsonObject } ?: emptyList()

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
}
