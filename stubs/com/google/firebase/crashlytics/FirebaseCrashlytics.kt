/*
 * Stand-in for Firebase Crashlytics (crash reporting; not served here, and it needs a FirebaseApp
 * and Google's servers). Keeps what the app asked it to do: the collection switch, log lines and
 * recorded exceptions. Only the members the app calls.
 */
package com.google.firebase.crashlytics

import java.util.concurrent.CopyOnWriteArrayList

class FirebaseCrashlytics private constructor() {
    /** Whether crash reports would be sent (the app switches it by consent). */
    @Volatile
    var collectionEnabled: Boolean = true
        private set
    val logs = CopyOnWriteArrayList<String>()
    val recorded = CopyOnWriteArrayList<Throwable>()

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun log(message: String) {
        logs += message
    }

    fun recordException(throwable: Throwable) {
        recorded += throwable
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
