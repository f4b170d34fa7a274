/*
 * Stand-in for the radio's web endpoints that compute their answer (the breaking news and the news
 * times are plain data files under data/player/):
 *  - /player/playlist/<key>: the channel's playlist from data/player/playlist.json, 404 for an
 *    unknown channel;
 *  - /player/search?term=<artist+title>: the track search (iTunes-style): the song of
 *    data/player/tracks.json whose artist and title are both in the term, with its cover;
 *  - /player/cover/<name>/<w>x<h>bb.png: a cover picture of that size in the song's colour, with
 *    an ETag;
 *  - /player/firebase/songs/<key>.json?orderBy="startTime"&limitToLast=n: the now-playing database
 *    (REST form) from data/player/firebase.json, the last n songs by startTime.
 */
package standin

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import org.json.JSONArray
import org.json.JSONObject

object PlayerRoutes : StandInServer.Route {
    private fun data(name: String) = File(StandInServer.dataDir, "player/$name").readText()

    override fun handle(request: StandInServer.Request): StandInServer.Response? {
        val path = java.net.URLDecoder.decode(request.path, "UTF-8")
        return when {
            request.method != "GET" -> null
            path.startsWith("/player/playlist/") -> playlist(path.removePrefix("/player/playlist/"))
            path == "/player/search" -> search(request.queryParam("term") ?: "")
            path.startsWith("/player/cover/") -> cover(path.removePrefix("/player/cover/"))
            path.startsWith("/player/firebase/") -> firebase(path.removePrefix("/player/firebase/").removeSuffix(".json"), request)
            else -> null
        }
    }

    private fun playlist(key: String): StandInServer.Response {
        val all = JSONObject(data("playlist.json"))
        return if (all.has(key)) StandInServer.Response(200, all.getJSONArray(key).toString())
        else StandInServer.Response(404, "[]")
    }

    private fun search(term: String): StandInServer.Response {
        val words = term.lowercase()
        val tracks = JSONArray(data("tracks.json"))
        // At most one result comes back: the first track whose artist and title both occur in the
        // term. The iTunes Search API instead answers every match, up to its limit.
        val hit = (0 until tracks.length()).map { tracks.getJSONObject(it) }.firstOrNull {
            words.contains(it.getString("artistName").lowercase()) && words.contains(it.getString("trackName").lowercase())
        }
        val results = JSONArray()
        if (hit != null) {
            val id = hit.getString("trackName").lowercase().replace(Regex("[^a-z0-9]+"), "-")
            results.put(JSONObject(hit.toString())
                .put("trackViewUrl", "${StandInServer.baseUrl}/player/track/$id")
                .put("artworkUrl100", "${StandInServer.baseUrl}/player/cover/$id/100x100bb.png"))
        }
        return StandInServer.Response(200, JSONObject().put("resultCount", results.length()).put("results", results).toString())
    }

    private fun cover(spec: String): StandInServer.Response {
        val name = spec.substringBefore('/')
        val size = spec.substringAfter('/').substringBefore('x').toIntOrNull()?.coerceIn(1, 600) ?: 100
        val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.getHSBColor((name.hashCode() and 0xFFFF) / 65535f, 0.6f, 0.5f)
        g.fillRect(0, 0, size, size)
        g.dispose()
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        return StandInServer.Response(200, png, "image/png", mapOf("ETag" to "\"$name-$size\""))
    }

    private fun firebase(path: String, request: StandInServer.Request): StandInServer.Response {
        var node: Any? = JSONObject(data("firebase.json"))
        for (part in path.split('/').filter { it.isNotEmpty() }) node = (node as? JSONObject)?.opt(part)
        val songs = node as? JSONObject ?: return StandInServer.Response(200, "null")
        val orderBy = request.queryParam("orderBy")?.trim('"')
        val limit = request.queryParam("limitToLast")?.toIntOrNull()
        var keys = songs.keys().asSequence().toList()
        if (orderBy != null) keys = keys.sortedBy { songs.getJSONObject(it).optLong(orderBy) }
        // Here limitToLast also works without orderBy, on the unsorted keys. The Firebase REST API
        // refuses a limit query that names no orderBy.
        if (limit != null) keys = keys.takeLast(limit)
        val answer = JSONObject()
        keys.forEach { answer.put(it, songs.get(it)) }
        return StandInServer.Response(200, answer.toString())
    }
}
