/*
 * Stand-in for the Firebase Realtime Database client (firebase-database is not served, and the
 * real database can't be reached here). It reads the database through its REST form
 * (`<url>/<path>.json?orderBy="<child>"&limitToLast=<n>`) from the URL the app's resources name in
 * `firebase_database_url` (as the real client reads its google-services resources), which points at
 * the stand-in server. A value listener gets the query's value at once and again whenever it
 * changes (polled every [POLL_MILLIS]). Only the calls the app makes: getReference, child,
 * orderByChild, limitToLast, add/removeValueEventListener.
 */
package com.google.firebase.database

import android.annotation.SuppressLint
import android.app.Application
import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

class FirebaseDatabase private constructor(private val url: String) {
    fun getReference(path: String): DatabaseReference = DatabaseReference(this, path.trim('/'))

    internal fun read(path: String, orderBy: String?, limitToLast: Int?): Any? {
        val query = listOfNotNull(
            orderBy?.let { "orderBy=" + URLEncoder.encode("\"$it\"", "UTF-8") },
            limitToLast?.let { "limitToLast=$it" },
        ).joinToString("&")
        val connection = URL("$url/$path.json" + if (query.isEmpty()) "" else "?$query").openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != 200) throw DatabaseException("HTTP ${connection.responseCode}")
            val text = connection.inputStream.bufferedReader().readText().trim()
            return if (text == "null" || text.isEmpty()) null else toValue(JSONObject("{\"v\":$text}").get("v"))
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        const val POLL_MILLIS = 10_000L
        private var instance: FirebaseDatabase? = null
        internal val poller = Executors.newSingleThreadScheduledExecutor { Thread(it, "firebase-database").apply { isDaemon = true } }

        @JvmStatic @Synchronized
        fun getInstance(): FirebaseDatabase = instance ?: FirebaseDatabase(databaseUrl()).also { instance = it }

        @SuppressLint("PrivateApi", "DiscouragedApi")
        private fun databaseUrl(): String {
            val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
            val id = app.resources.getIdentifier("firebase_database_url", "string", app.packageName)
            return app.getString(id).trimEnd('/')
        }

        /** JSON as the real client hands it on: objects as HashMap, arrays as ArrayList. */
        private fun toValue(json: Any?): Any? = when (json) {
            // Integers stay as org.json parses them (Integer or Long), where the real client hands
            // on Long.
            JSONObject.NULL, null -> null
            is JSONObject -> HashMap<String, Any?>().also { map -> json.keys().forEach { map[it] = toValue(json.get(it)) } }
            is JSONArray -> ArrayList<Any?>().also { list -> for (i in 0 until json.length()) list += toValue(json.get(i)) }
            else -> json
        }
    }
}

open class Query internal constructor(
    internal val database: FirebaseDatabase,
    internal val path: String,
    private val orderBy: String? = null,
    private val limit: Int? = null,
) {
    private val listeners = ConcurrentHashMap<ValueEventListener, ScheduledFuture<*>>()
    private val main = Handler(Looper.getMainLooper())

    fun orderByChild(child: String): Query = Query(database, path, child, limit)
    fun limitToLast(limit: Int): Query = Query(database, path, orderBy, limit)

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        var last: Any? = Unit
        // Polls the REST endpoint every POLL_MILLIS on one shared daemon thread instead of holding
        // a live connection, so a change can reach the listener up to ten seconds late; the first
        // read runs at once.
        listeners[listener] = FirebaseDatabase.poller.scheduleWithFixedDelay({
            try {
                val value = database.read(path, orderBy, limit)
                if (value != last) {
                    last = value
                    main.post { if (listeners.containsKey(listener)) listener.onDataChange(DataSnapshot(path.substringAfterLast('/'), value)) }
                }
            } catch (e: Exception) {
                // A failed poll calls onCancelled and polling goes on, so it can fire on every
                // tick; the real client cancels once and drops the listener.
                main.post { listener.onCancelled(DatabaseError(e.toString())) }
            }
        }, 0, FirebaseDatabase.POLL_MILLIS, TimeUnit.MILLISECONDS)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        listeners.remove(listener)?.cancel(false)
    }
}

class DatabaseReference internal constructor(database: FirebaseDatabase, path: String) : Query(database, path) {
    fun child(path: String): DatabaseReference = DatabaseReference(database, "${this.path}/${path.trim('/')}")
}

class DataSnapshot(val key: String?, val value: Any?)

class DatabaseError(val message: String) {
    fun toException(): DatabaseException = DatabaseException(message)
}

class DatabaseException(message: String) : RuntimeException(message)

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}
