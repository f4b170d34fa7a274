/*
 * Stand-in consent server's computed answer: the service aggregator. GET
 * /consent/aggregator/<language>?templates=id@version,... answers with the entries of
 * data/consent/aggregator/<language>.json whose template ids were asked for, in the asked order.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonParser

object ConsentRoutes : StandInServer.Route {
    private const val PREFIX = "/consent/aggregator/"

    override fun handle(request: StandInServer.Request): StandInServer.Response? {
        if (request.method != "GET" || !request.path.startsWith(PREFIX)) return null
        val file = StandInServer.file("${request.path}.json")
        if (file.status != 200) return file
        val all = JsonParser.parseString(String(file.body, Charsets.UTF_8)).asJsonArray
        val asked = request.queryParam("templates").orEmpty().split(',').filter { it.isNotBlank() }.map { it.substringBefore('@') }
        val answer = JsonArray()
        asked.forEach { id -> all.firstOrNull { it.asJsonObject["templateId"].asString == id }?.let(answer::add) }
        return StandInServer.Response(200, answer.toString())
    }
}
