/*
 * Declares the contract a measurement setup fulfils and how Moshi stores a setup. A setup's key
 * joins its type name and identifier, and that key keeps its data directory and log tags apart
 * from other setups. The companion factory offers SetupAdapter only when the requested raw type is
 * Setup itself, and returns null for any other type. The adapter writes a flat map tagged with the
 * type name, and reads it back by switching on that name to build the concrete setup.
 */
package de.daltalix.lib.iomb.measurements

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.daltalix.lib.iomb.measurements.iombat.IOMBATSetup
import java.io.File
import java.lang.reflect.Type as JType

/** A census measurement (IOMb): its setup names the offer it counts for and where it sends. */
interface Measurement {

    interface Setup {
        val offerIdentifier: String
        val hybridIdentifier: String?
        val customerData: String?
        val type: Type
        val identifier: String
        val configServerUrl: String
        val eventServerUrl: String

        /** Keeps the state of several measurements apart. */
        val measurementKey: String get() = "${type.name}-$identifier"

        /**
         * With type IOMB_AT and identifier "a", this resolves to filesDir/iomb/IOMB_AT-a.
         */
        fun getDataDir(context: Context): File = File(context.filesDir, "iomb/$measurementKey")

        fun logTag(subTag: String): String = "$measurementKey:$subTag"

        companion object {
            /** Moshi adapter factory for a Setup, written with its type so it reads back as the same setup. */
            fun a(): JsonAdapter.Factory = JsonAdapter.Factory { type: JType, _, moshi: Moshi ->
                if (Types.getRawType(type) != Setup::class.java) null else SetupAdapter(moshi)
            }
        }
    }

    enum class Type(val defaultIdentifier: String) {
        IOMB_AT("iomb_at")
    }

    private class SetupAdapter(moshi: Moshi) : JsonAdapter<Setup>() {
        private val map = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

        /**
         * A null setup is written as JSON null, and identifier and configServerUrl are not stored.
         */
        override fun toJson(writer: JsonWriter, value: Setup?) = map.toJson(writer, value?.let {
            mapOf("type" to it.type.name, "offerIdentifier" to it.offerIdentifier, "hybridIdentifier" to it.hybridIdentifier,
                "customerData" to it.customerData, "eventServerUrl" to it.eventServerUrl)
        })

        override fun fromJson(reader: JsonReader): Setup? {
            val m = map.fromJson(reader) ?: return null
            // A missing or unknown type name throws here instead of returning null.
            return when (Type.valueOf(m["type"] as String)) {
                // A trailing "/base.io" is removed from the stored event URL before that URL is
                // passed on.
                Type.IOMB_AT -> IOMBATSetup((m["eventServerUrl"] as String).removeSuffix("/base.io"), m["offerIdentifier"] as String,
                    m["hybridIdentifier"] as String?, m["customerData"] as String?)
            }
        }
    }
}
