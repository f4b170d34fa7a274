package website

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.google.accompanist.web.WebContent
import com.google.accompanist.web.WebViewState
import com.innomos.android.ams.R

/** The Website tab's page: starts on the station's site; links from the Home tab open here. */
class WebsiteViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Held in the view model, so the page state survives configuration changes.
     */
    private val state = WebViewState(WebContent.Url(application.getString(R.string.website_url)))

    fun loadUrl(url: String) {
        // Replacing the content makes the web view load the new url.
        state.content = WebContent.Url(url)
    }

    fun currentUrl(): WebViewState = state
}
