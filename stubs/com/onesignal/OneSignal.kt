/*
 * Stand-in for the OneSignal push SDK (not served here; it needs OneSignal's servers). AMSApp calls
 * it under its obfuscated 4.x names: `L0(context)` = initWithContext, `F1(b)` = location sharing,
 * `C1(appId)` = setAppId. It keeps what it was given; no push arrives.
 */
package com.onesignal

import android.content.Context

object OneSignal {
    @Volatile
    var context: Context? = null
        private set
    @Volatile
    var locationShared: Boolean? = null
        private set
    @Volatile
    var appId: String? = null
        private set

    @JvmStatic
    fun L0(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun F1(shared: Boolean) {
        locationShared = shared
    }

    @JvmStatic
    fun C1(appId: String) {
        this.appId = appId
    }
}
