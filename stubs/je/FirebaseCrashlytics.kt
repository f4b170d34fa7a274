/*
 * Adapter: the obfuscated name `je.FirebaseCrashlytics` that AMSApp calls (`a()` = getInstance,
 * `e(b)` = setCrashlyticsCollectionEnabled), handing on to the Crashlytics stand-in.
 */
package je

object FirebaseCrashlytics {
    fun a(): com.google.firebase.crashlytics.FirebaseCrashlytics =
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
}

fun com.google.firebase.crashlytics.FirebaseCrashlytics.e(enabled: Boolean) =
    setCrashlyticsCollectionEnabled(enabled)
