/*
 * Draws web content with a failure overlay. While visible is false, a placeholder image, a failure
 * message and two reload controls cover webViewContent. Each time visible becomes true, an effect
 * calls navigator.g() once. Both reload controls start the same coroutine: it reports fake loading
 * as on, waits 1000 ms, calls navigator.g(), waits another 300 ms and then reports it as off, so
 * the caller can show progress for about 1.3 seconds. A Crossfade keyed on visible fades between
 * the two states.
 */
package app.home

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import c8.g_2
import c8.g
import com.innomos.android.ams.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun NoInternetErrorHandler(
    visible: Boolean,
    navigator: g_2,
    onFakeLoading: (Boolean) -> Unit,
    webViewContent: @Composable () -> Unit,
) {
    // This scope is tied to the composition, so a reload coroutine still waiting when this
    // composable leaves is cancelled, and onFakeLoading(false) is then never called.
    val scope = rememberCoroutineScope()

    // The effect is keyed on visible, so it reruns only when that flag changes. It also runs on
    // first composition, calling navigator.g() at once if visible starts true.
    LaunchedEffect(visible) {
        if (visible) {
            navigator.g()
        }
    }

    // The local function is recreated on every recomposition. Its parameters shadow the outer
    // values of the same name, and callers pass those same values.
    fun runPageReloadScenario(
        scope: CoroutineScope,
        onFakeLoading: (Boolean) -> Unit,
        navigator: g_2,
    ) {
        scope.launch {
            onFakeLoading(true)
            delay(1_000L)
            navigator.g()
            delay(300L)
            onFakeLoading(false)
        }
    }

    // During a fade, Crossfade composes this lambda for both the old and the new value, so
    // webViewContent can be present twice until the transition ends.
    Crossfade(targetState = visible, label = "error screen transition") { state ->
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            webViewContent()
            // The overlay is declared after the web content, so it draws on top, and its
            // fillMaxSize children cover the content entirely.
            if (!state) {
                Box {
                    Image(
                        painterResource(R.drawable.web_view_placeholder),
                        modifier = Modifier.fillMaxSize(),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds
                    )
                    Column(
                        modifier = Modifier.fillMaxSize().padding(20.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.content_loading_fail),
                            style = MaterialTheme.typography.bodyLarge
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                        Image(
                            painterResource(R.drawable.ic_navigation_load_new),
                            contentDescription = null,
                            modifier = Modifier
                                .size(80.dp)
                                .clickable {
                                    // Each tap launches its own coroutine, so quick repeated taps
                                    // run several reload sequences that overlap in time.
                                    runPageReloadScenario(scope, onFakeLoading, navigator)
                                }
                        )
                        // This button runs the same sequence as the image above, giving a second
                        // target for the same action.
                        Button(
                            onClick = {
                                runPageReloadScenario(scope, onFakeLoading, navigator)
                            },
                            content = { Text(text = "Try again") },
                        )

                        Spacer(modifier = Modifier.height(50.dp))
                    }
                }
            }
        }
    }
}
