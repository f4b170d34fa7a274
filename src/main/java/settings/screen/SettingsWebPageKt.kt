/*
 * Shows a web page full screen under a top bar, loading urlToLoad into a WebView with JavaScript
 * turned on and a logging chrome client. Both the top bar's close action and the system back
 * gesture call onBack.
 */
package settings.screen

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ads.BasicTopBar
import app.consent.LoggingWebChromeClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun SettingsWebPage(
    titleRes: Int,
    urlToLoad: String,
    showBackButton: Boolean = false,
    onBack: () -> Unit
) {
    val webViewState = rememberWebViewState(urlToLoad)

    // showClose is the negation of showBackButton, so the default false shows the close action.
    // The BackHandler below is always enabled, so system back always calls onBack.
    Scaffold(topBar = {
        BasicTopBar(
            titleRes = titleRes,
            showClose = !showBackButton,
            onClose = onBack
        )
    }) { paddingValues ->
        BackHandler(enabled = true, onBack = onBack)

        Column {
            WebView(
                state = webViewState,
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .weight(1f),
                onCreated = JavaScriptEnabler::enableJavaScript,
                chromeClient = LoggingWebChromeClient()
            )
        }
    }
}

/**
 * Passed to WebView's onCreated as a reference to enableJavaScript. invoke runs the same method,
 * so the object also works as a plain callback.
 */
private object JavaScriptEnabler : (android.webkit.WebView) -> Unit {
    override fun invoke(webView: android.webkit.WebView) {
        enableJavaScript(webView)
    }

    fun enableJavaScript(webView: android.webkit.WebView) {
        webView.settings.javaScriptEnabled = true
    }
}
