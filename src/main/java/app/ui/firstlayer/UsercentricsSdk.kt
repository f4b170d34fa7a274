/*
 * Static entry points that pass initialization, ready-status loading and CMP API lookup on to
 * CmpCore.
 */
package app.ui.firstlayer

import android.content.Context
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.UsercentricsReadyStatus
import errors.UsercentricsError

object UsercentricsSdk {
    @JvmStatic
    fun initialize(context: Context, options: UsercentricsOptions) {
        // CmpCore receives the application context, not the context the caller passed in.
        CmpCore.initialize(options, context.applicationContext)
    }

    @JvmStatic
    fun loadReadyStatus(
        success: (UsercentricsReadyStatus) -> Unit,
        failure: (UsercentricsError) -> Unit
    ) {
        CmpCore.loadReadyStatus(success, failure)
    }

    @JvmStatic
    fun getCmpApi() = CmpCore.getCmpApi()
}
