/*
 * Holds optional direct and indirect OutcomeSourceBody parts and serializes them to JSON. The
 * with-setters mutate this same instance and return it, so calls can be chained before toJson is
 * called.
 */
package sdk.influence

import org.json.JSONException
import org.json.JSONObject

class OutcomeSource(
    var directBody: OutcomeSourceBody?,
    var indirectBody: OutcomeSourceBody?
) {

    fun withDirectBody(directBody: OutcomeSourceBody?): OutcomeSource {
        this.directBody = directBody
        return this
    }

    fun withIndirectBody(indirectBody: OutcomeSourceBody?): OutcomeSource {
        this.indirectBody = indirectBody
        return this
    }

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        // A null body is left out entirely rather than written as a JSON null, so with both bodies
        // null the result is an empty object {}; with only a direct body it holds just the
        // "direct" key.
        val json = JSONObject()

        directBody?.let {
            json.put("direct", it.toJSONObject())
        }
        indirectBody?.let {
            json.put("indirect", it.toJSONObject())
        }
        return json
    }

    override fun toString(): String {
        return "OSOutcomeSource{" +
                "directBody=" + directBody +
                ", indirectBody=" + indirectBody +
                '}'
    }
}
