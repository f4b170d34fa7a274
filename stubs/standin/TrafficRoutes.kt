/*
 * Stand-in server endpoints of the traffic area that compute their answer from the request:
 * - POST /traffic/meldung: a user's incident report (form). 400 when Art, Adresse or DeviceId is
 *   missing; 406 when the same DeviceId had a report accepted less than 5 minutes (by the posted
 *   "Zeitpunkt") before this one; else 200. Computed from what was posted (StandInServer.posted).
 * - GET /traffic/places/autocomplete?input=&origin=lat,lng: up to 5 addresses from
 *   data/traffic/adressen.json that contain every word of the input, nearest to origin first.
 * - GET /traffic/places/details?placeId=: that address's position.
 * The feeds themselves (verkehr.json, blitzer.json, parken.json) are plain data files.
 */
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.hypot

object TrafficRoutes : StandInServer.Route {
    const val REPORT_PATH = "/traffic/meldung"
    private const val LIMIT_MS = 5 * 60 * 1000L

    override fun handle(request: StandInServer.Request): StandInServer.Response? = when {
        request.method == "POST" && request.path == REPORT_PATH -> report(request)
        request.method == "GET" && request.path == "/traffic/places/autocomplete" -> autocomplete(request)
        request.method == "GET" && request.path == "/traffic/places/details" -> details(request)
        else -> null
    }

    /** The form fields of a posted report. */
    fun form(request: StandInServer.Request): Map<String, String> = request.text.split('&').filter { it.isNotEmpty() }
        .associate { it.substringBefore('=').decode() to it.substringAfter('=', "").decode() }

    private fun String.decode() = URLDecoder.decode(this, "UTF-8")

    private fun time(fields: Map<String, String>): Long? = runCatching {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.ROOT).parse(fields["Zeitpunkt"] ?: "")?.time
    }.getOrNull()

    private fun report(request: StandInServer.Request): StandInServer.Response {
        // Replays the reports posted before this one to find which were accepted.
        val accepted = mutableListOf<Map<String, String>>()
        var answer = 200
        for (post in StandInServer.posted(REPORT_PATH)) {
            val fields = form(post)
            answer = when {
                listOf("Art", "Adresse", "DeviceId").any { fields[it].isNullOrBlank() } -> 400
                accepted.any { it["DeviceId"] == fields["DeviceId"] && withinLimit(it, fields) } -> 406
                else -> 200.also { accepted += fields }
            }
            if (post === request) break
        }
        return StandInServer.Response(answer, "")
    }

    private fun withinLimit(earlier: Map<String, String>, later: Map<String, String>): Boolean {
        val t0 = time(earlier) ?: return false
        val t1 = time(later) ?: return true
        return t1 - t0 in 0 until LIMIT_MS
    }

    class Address(val id: String, val text: String, val lat: Double, val lng: Double)

    /** The address data the places endpoints (and the device's geocoder stand-in) answer from. */
    fun addresses(): List<Address> = Gson().fromJson(
        File(StandInServer.dataDir, "traffic/adressen.json").readText(), Array<Address>::class.java
    ).toList()

    private fun autocomplete(request: StandInServer.Request): StandInServer.Response {
        val words = (request.queryParam("input") ?: "").lowercase().split(' ', ',').filter { it.isNotBlank() }
        val origin = request.queryParam("origin")?.split(',')?.mapNotNull { it.toDoubleOrNull() }
        val found = addresses().filter { a -> words.isNotEmpty() && words.all { a.text.lowercase().contains(it) } }
            .sortedBy { a -> if (origin?.size == 2) hypot(a.lat - origin[0], a.lng - origin[1]) else 0.0 }
            .take(5)
        val json = JsonObject().apply {
            add("predictions", Gson().toJsonTree(found.map { mapOf("placeId" to it.id, "fullText" to it.text) }))
        }
        return StandInServer.Response(200, json.toString())
    }

    private fun details(request: StandInServer.Request): StandInServer.Response {
        val a = addresses().firstOrNull { it.id == request.queryParam("placeId") } ?: return StandInServer.Response(404, "")
        return StandInServer.Response(200, Gson().toJson(mapOf("placeId" to a.id, "lat" to a.lat, "lng" to a.lng)))
    }
}
