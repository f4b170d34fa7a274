/*
 * Shows a web page under a 50 dp toolbar of icon buttons that drive the page: back, forward,
 * reload, share the current URL, open a mobile site and start a chat screen. One navigator from
 * rememberWebViewNavigator is shared by the toolbar, NoInternetErrorHandler and the WebView, so
 * all of them act on the same page. NoInternetErrorHandler reports a progress flag through a
 * callback, and that flag joins the WebView's own loading state to decide whether a progress bar
 * shows. URIs passed to the web client's second callback only open outside the app after the user
 * confirms a dialog.
 */
package app.website

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState
import com.google.accompanist.web.rememberWebViewNavigator
import com.innomos.android.ams.R
import de.telbevex.android.app2.view.studio_ixvatra.SendDalnoZaActivity
import app.consent.ShareHelper
import app.home.NoInternetErrorHandler
import app.icons.MobileIcon
import app.theme.ToolbarBackgroundColor
import app.theme.ToolbarContentColor

/**
 * Icon button with no content description; when enabled is false the button ignores clicks. The
 * overload below differs only in taking an ImageVector instead of a Painter.
 */
@Composable
fun NavButton(
    painter: Painter,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        enabled = enabled
    ) {
        Icon(
            painter, null
        )
    }
}
@Composable
fun NavButton(
    imageVector: ImageVector,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        enabled = enabled
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = null
        )
    }
}

/**
 * Website.
 *
 * Shows website.
 *
 * @param contentPadding bottom padding of the web view.
 * @param isOnline indicates if mobile is online.
 * @param webViewState the state of webview.
 * @param onPlayLinkOpen callback to be invoked when a play link is opened.
 */
@Composable
fun WebsiteScreen(
    contentPadding: Dp = 0.dp,
    isOnline: Boolean,
    webViewState: WebViewState,
    onPlayLinkOpen: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered across recompositions, so the toolbar buttons and the WebView keep acting on one
    // navigator.
    val navigator = rememberWebViewNavigator()

    // Other links are offered to be opened in an external browser.
    val playLinkClient = remember {
        // remember has no keys, so the client is built once and keeps the context and
        // onPlayLinkOpen captured in the first composition.
        PlayLinkWebViewClient(onPlayLinkOpen) { uri -> context.openUrl(uri.toString()) }
    }

    
    val topAppBarTitle: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Enabled only while the navigator reports back history; the button recomposes when
            // canGoBack changes, and the forward button works the same way with canGoForward.
            NavButton(
                painterResource(R.drawable.ic_navigation_back),
                navigator.canGoBack
            ) {
                navigator.navigateBack()
            }
    
            NavButton(
                painterResource(R.drawable.ic_navigation_forward),
                navigator.canGoForward
            ) {
                navigator.navigateForward()
            }
    
            NavButton(
                painterResource(R.drawable.ic_navigation_load_new)
            ) {
                navigator.reload()
            }
    
            NavButton(
                Icons.Default.Share,
            ) {
                // Shares whatever URL the state's content reports at the moment of the click, not
                // the URL seen when the toolbar was composed.
                ShareHelper.shareLink(context, webViewState.content.getCurrentUrl())
            }

            NavButton(
                Icons.Default.MobileIcon,
            ) {
                val url = context.getString(R.string.mobile_site)
                ShareHelper.openLink(context, if (!url.startsWith("http")) "https://$url" else url)
            }

            NavButton(
                painterResource(R.drawable.ic_chat)
            ) {
                // Starts the chat activity with an explicit intent built from the composable's
                // context.
                context.startActivity(Intent(context, SendDalnoZaActivity::class.java))
            }
        }
    }

    Column {
        Surface(
            modifier = Modifier.height(50.dp).fillMaxWidth(),
            color = ToolbarBackgroundColor,
            contentColor = ToolbarContentColor,
            elevation = 10.dp,
            content = topAppBarTitle
        )

        // Set only through the NoInternetErrorHandler callback, and read below together with
        // webViewState.isLoading.
        var websiteProgress by remember { mutableStateOf(false) }

        // In preview or inspection mode only the toolbar is drawn; the web content and the
        // progress bar are skipped.
        if (!LocalInspectionMode.current) {
            Box(modifier = Modifier
                .fillMaxSize()
            ) {
                NoInternetErrorHandler(
                    isOnline,
                    navigator,
                    { state -> websiteProgress = state }
                ) {
                    // onCreated runs configureWebView on the Android WebView when it is created,
                    // and the bottom padding keeps the page clear of contentPadding.
                    WebView(
                        state = webViewState,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = contentPadding),
                        navigator = navigator,
                        client = playLinkClient,
                        onCreated = {
                            it.configureWebView()
                        }
                    )
                }
                // The bar shows if either the error handler's flag or the page load is active, and
                // it is drawn over the top edge of the page.
                if ( websiteProgress || webViewState.isLoading ) {
                    LinearProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .fillMaxWidth()
                    )
                }
            }
        }
    }
}

/**
 * Never opens the URL directly; it always asks first through the dialog below.
 */
private fun Context.openUrl(url: String) {
    showExternalBrowserDialog(url)
}

private fun Context.showExternalBrowserDialog(url: String) {
    val builder = AlertDialog.Builder(this)
    // OK hands the URL to ShareHelper.openLink. Cancel, the back key or a tap outside closes the
    // dialog and does nothing else.
    builder.setMessage("Do you want to open in external browser?")
        .setPositiveButton(R.string.ok) { _, _ ->
            ShareHelper.openLink(this, url)
        }
        .setNegativeButton(R.string.cancel, null)
        .setCancelable(true)

    builder.show()
}
