package app.website

import android.annotation.SuppressLint
import android.webkit.WebView

/** The Website tab's web view: scripts and page storage on, zoom by gesture. */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.configureWebView() {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    settings.builtInZoomControls = true
    // Pinch zoom stays on while the on-screen zoom buttons stay hidden.
    settings.displayZoomControls = false
}
