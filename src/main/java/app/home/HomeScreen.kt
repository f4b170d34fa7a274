/*
 * Builds the home screen as a fixed header with a greeting and a settings button, drawn over a web
 * view that shows the home page URL from resources. HomeScreen stacks WebContent and TabHeader in
 * one Box. WebContent hands the click callbacks to a navigation client that is created once. A
 * loading flag is written through the container around the web view and read together with the web
 * view's own state. These decide whether a progress bar shows or onPageLoaded runs. In inspection
 * mode a plain placeholder replaces the web view, and onPageLoaded runs at once.
 */
package app.home

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import com.innomos.android.ams.R
import app.ads.AdBannerHeight
import app.home.NavigationWebViewClient as HomeWebViewClient
import app.home.NoInternetErrorHandler as WebViewContainer
import app.ads.TabHeader
import de.telbevex.android.app2.view.settings.SettingsActivity
import theme.HeaderTextColor
import theme.PlaceholderBackgroundColor
import tracking.ScreenTracker

/**
 * SmallSpacing is the inset before the greeting. LargeSpacing is added to the banner height to
 * size the header.
 */
private val SmallSpacing = 15.dp
private val LargeSpacing = 45.dp

@Composable
public fun HomeScreen(
    userName: String,
    insideWebView: Boolean,
    onPageLoaded: () -> Unit,
    onListenNowClick: () -> Unit,
    onLocalNewsClick: () -> Unit,
    onWorldNewsClick: () -> Unit,
    onMailSendClick: () -> Unit,
    openUrlOnWebsiteTab: (Uri) -> Unit
) {
    // This sits in the composable body, so it is invoked again each time HomeScreen recomposes.
    ScreenTracker.TrackScreen("Startseite")
    val context = LocalContext.current
    Box(modifier = Modifier.fillMaxSize()) {
        // The header is 45.dp plus AdBannerHeight. The content is padded 10.dp less, so it starts
        // 10.dp under the header. WebContent is placed in the Box before TabHeader, which draws
        // the header on top of that overlap.
        val headerHeight = LargeSpacing + AdBannerHeight
        // The web content starts slightly underneath the header
        WebContent(
            modifier = Modifier.padding(top = headerHeight - 10.dp),
            insideWebView = insideWebView,
            onPageLoaded = onPageLoaded,
            onListenNowClick = onListenNowClick,
            onLocalNewsClick = onLocalNewsClick,
            onWorldNewsClick = onWorldNewsClick,
            onMailSendClick = onMailSendClick,
            openUrlOnWebsiteTab = { uri -> openUrlOnWebsiteTab(uri) }
        )
        TabHeader(headerHeight) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A name that is empty or only whitespace falls back to the plain greeting.
                // Otherwise the name fills the template.
                val greeting = if (userName.isNotBlank()) {
                    stringResource(R.string.greeting_template, userName)
                } else {
                    stringResource(R.string.greeting)
                }
                Spacer(modifier = Modifier.width(SmallSpacing))
                // weight(1f) gives the text all the remaining width, which pushes the settings
                // button to the far end of the row.
                Text(
                    text = greeting,
                    modifier = Modifier.weight(1f),
                    color = HeaderTextColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                // Uses the context captured from LocalContext when the screen was composed. The
                // icon has no content description.
                IconButton(onClick = {
                    context.startActivity(Intent(context, SettingsActivity::class.java))
                }) {
                    Icon(imageVector = Icons.Filled.Settings, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Shows the home page web view under a thin progress bar. It reports onPageLoaded once loading has
 * finished.
 */
@Composable
private fun WebContent(
    modifier: Modifier = Modifier,
    insideWebView: Boolean,
    onPageLoaded: () -> Unit,
    onListenNowClick: () -> Unit,
    onLocalNewsClick: () -> Unit,
    onWorldNewsClick: () -> Unit,
    onMailSendClick: () -> Unit,
    openUrlOnWebsiteTab: (Uri) -> Unit
) {
    val url = stringResource(R.string.home_screen_web_url)
    val state = rememberWebViewState(url)
    val navigator = rememberWebViewNavigator()
    // Built once and kept across recompositions. It holds the url and the callbacks from the first
    // composition.
    val client = remember {
        HomeWebViewClient(url, onListenNowClick, onLocalNewsClick, onWorldNewsClick, onMailSendClick) { uri ->
            openUrlOnWebsiteTab(uri)
        }
    }
    // Starts false and changes only through setLoading, which is called from the lambda given to
    // WebViewContainer.
    val loading = remember { mutableStateOf(false) }
    Box(modifier = modifier.fillMaxSize()) {
        // Inspection mode is true when rendering in the IDE preview.
        if (!LocalInspectionMode.current) {
            WebViewContainer(insideWebView, navigator, { setLoading(loading, it) }) {
                // When created, the view enables JavaScript and DOM storage, and allows zoom
                // gestures without showing on-screen zoom controls.
                WebView(
                    state = state,
                    modifier = Modifier.fillMaxSize(),
                    navigator = navigator,
                    onCreated = {
                        val settings = it.settings
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        settings.builtInZoomControls = true
                        settings.displayZoomControls = false
                    },
                    client = client
                )
            }
            // The bar shows while either flag reports loading. onPageLoaded is reached only when
            // both are idle and the state is Finished.
            if (!isLoading(loading) && !state.isLoading) {
                if (state.loadingState == LoadingState.Finished) {
                    // The constant key runs the effect once while this branch stays composed. If a
                    // new load removes the branch and it later returns, the effect runs again.
                    LaunchedEffect(true) {
                        onPageLoaded()
                    }
                }
            } else {
                LinearProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(10.dp)
                        .fillMaxWidth()
                )
            }
        } else {
            // In inspection mode a plain placeholder is shown instead of the web view
            Box(modifier = Modifier.fillMaxSize().background(PlaceholderBackgroundColor))
            // With no web view to wait for, the preview reports loaded right away.
            LaunchedEffect(true) {
                onPageLoaded()
            }
        }
    }
}

/**
 * Reading value during composition subscribes this composable, so a change made by the container
 * triggers recomposition.
 */
private fun isLoading(loading: MutableState<Boolean>): Boolean {
    return loading.value
}

/**
 * Writes the shared flag that isLoading reads back.
 */
private fun setLoading(loading: MutableState<Boolean>, value: Boolean) {
    loading.value = value
}
