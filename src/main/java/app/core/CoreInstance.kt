package app.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ui.firstlayer.UsercentricsCMPData
import com.innomos.android.ams.R
import com.usercentrics.sdk.UsercentricsOptions
import http.HttpClient
import json.JsonParser
import location.LocationRepository
import logging.LevelLogger
import network.NetworkResolver
import storage.Storage

/** The started consent core: its options, collaborators and state. One per process (the last started). */
class CoreInstance(context: Context, val options: UsercentricsOptions) {
    val context: Context = context.applicationContext
    val json = JsonParser()
    val http = HttpClient()
    val resolver = NetworkResolver(context.getString(R.string.consent_base_url))
    val storage = Storage(this.context, json)
    val logger = LevelLogger(options.loggerLevel)
    val locationRepository = LocationRepository(http, resolver, json, storage)
    private val state = CoreState()

    fun state(): CoreState = state

    companion object {
        @Volatile
        private var instance: CoreInstance? = null

        fun current(): CoreInstance? = instance

        fun install(core: CoreInstance) {
            instance = core
        }
    }
}

/** Whether the settings have loaded (or failed), and the main-thread dispatcher the answers go out on. */
class CoreState {
    private val dispatcher = Dispatcher()
    private var result: Result<UsercentricsCMPData>? = null
    private val waiting = mutableListOf<(Result<UsercentricsCMPData>) -> Unit>()

    fun dispatcher(): Dispatcher = dispatcher

    val data: UsercentricsCMPData? get() = result?.getOrNull()

    fun finish(loaded: Result<UsercentricsCMPData>) {
        val waiters = synchronized(this) {
            result = loaded
            waiting.toList().also { waiting.clear() }
        }
        waiters.forEach { it(loaded) }
    }

    /** Runs now when loading has finished, else when it does (on the loading thread). */
    fun whenLoaded(action: (Result<UsercentricsCMPData>) -> Unit) {
        val done = synchronized(this) { result ?: null.also { waiting += action } }
        done?.let(action)
    }
}

class Dispatcher {
    private val handler = Handler(Looper.getMainLooper())
    fun dispatch(block: () -> Unit) {
        handler.post(block)
    }
}
