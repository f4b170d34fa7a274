/*
 * Handles JavaScript alert() calls from a WebView without showing a dialog. It logs the view's
 * context to Crashlytics, adds whether an Activity context is finishing, records a marker
 * exception and then confirms the alert.
 */
package app.consent

import android.app.Activity
import android.content.Context
import android.webkit.JsResult
import android.webkit.WebView

import com.google.firebase.crashlytics.FirebaseCrashlytics

import webview.BaseWebChromeClient

/**
 * WebChromeClient that reports JS alerts to Firebase Crashlytics.
 */
class LoggingWebChromeClient : BaseWebChromeClient() {
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        val context = view.context
        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        context?.let {
            firebaseCrashlytics.log("context = $it")
            if (it is Activity) {
                firebaseCrashlytics.log("is activity finishing = ${it.isFinishing}")
            }
        }
        firebaseCrashlytics.recordException(java.lang.RuntimeException("fake exception, just to track if this place is executed"))
        // Calling confirm() and then returning true tells WebView the alert is handled, so no
        // dialog appears and the page resumes as if OK had been pressed.
        result.confirm()
        return true
    }
}
