package app.website

import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import c8.b_2

class PlayLinkWebViewClient(
    private val onPlayLinkOpen: () -> Unit,
    private val askUserToOpenUrlExternal: (Uri) -> Unit,
) : b_2() {

    /**
     * Links containing "scheme=radio" are not loaded; instead the play
     * callback is triggered. Store links are swallowed, WhatsApp and
     * holiday campaign links are handed to the user to open externally.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        Log.d("Settings.TAG", "shouldOverrideUrlLoading: ${request?.url}")
        // A null request is reported as not handled, letting the WebView load normally.
        val hasBeenHandled = when {
            request == null -> false
            // Checked before the other rules, so a radio link that also matches a later rule still
            // triggers play.
            request.url.toString().contains("scheme=radio") -> {
                onPlayLinkOpen()
                true
            }
            // Returning true stops the WebView from loading it and nothing else runs.
            request.url.toString().startsWith("market://") -> {
                // Store links are not loaded.
                true
            }
            // Matched anywhere in the URL, so any link whose text contains it is handed out.
            request.url.toString().contains("whatsapp") ||
                request.url.toString().endsWith("aktionen/app-in-den-urlaub/") -> {
                askUserToOpenUrlExternal(request.url)
                true
            }
            else -> super.shouldOverrideUrlLoading(view, request)
        }
        return hasBeenHandled
    }
}
