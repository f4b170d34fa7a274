/*
 * Builds the cast device picker as a Compose screen: a top app bar whose back icon calls
 * onBackButtonPressed, above a lazy list that fills the rest of the screen. The list's rows come
 * from RouteListContent, which receives the routes, the connection state, the current route, the
 * enabled flag and selectRoute. One more item, drawn from ConnectComposables.itemContent, follows
 * the rows.
 */
package cast

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.cast.ConnectComposables
import app.cast.RouteItem
import app.cast.RouteListContent
import app.cast2.ChromeCastManager
import app.compose.composableLambdaAs
import com.innomos.android.ams.R

/**
 * The device picker screen: a top bar with back, then the route list (header with the connection
 * state, one row per cast route) and its footer.
 */
@Composable
fun connectDeviceScreenEntry(
    connectedRoute: ChromeCastManager.ConnectionState,
    actualRoute: RouteItem?,
    routeList: List<RouteItem>,
    enabled: Boolean = true,
    selectRoute: (RouteItem) -> Unit,
    onBackButtonPressed: () -> Unit,
) {
    // The Scaffold's content padding is applied to the list so the rows do not sit under the top
    // bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.cast_connect_title)) },
                navigationIcon = {
                    IconButton(onClick = onBackButtonPressed) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.cast_back))
                    }
                },
            )
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // The result of RouteListContent is invoked with this list's scope, so its rows are
            // added to this list, with itemsGap set to 8 between them.
            RouteListContent(routeList, connectedRoute, actualRoute, enabled, itemsGap = 8, onClick = selectRoute)(this)
            item(content = composableLambdaAs<@Composable LazyItemScope.() -> Unit>(ConnectComposables.itemContent))
        }
    }
}
