package app.cast

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cast2.ChromeCastManager
import app.compose.invokeComposable

/**
 * The device picker's pieces as the decompiled singletons in [ConnectComposables] call them, with
 * the composer passed explicitly.
 */
object ConnectDeviceUi {
    /** Sample routes for the previews. */
    val devices: List<RouteItem> = listOf(
        RouteItem("1", "Wohnzimmer", true, ChromeCastManager.ConnectionState.DISCONNECTED, null),
        RouteItem("2", "Küche", true, ChromeCastManager.ConnectionState.DISCONNECTED, null),
    )

    /** The list's footer item: room below the last route. */
    fun footerItemEntry(composer: Composer, changed: Int) = invokeComposable(composer, changed) {
        Spacer(Modifier.height(24.dp))
    }

    /** [cast.connectDeviceScreenEntry]; bit 3 of [default] asks for the default of `enabled`. */
    fun connectDeviceScreenEntry(
        connectedRoute: ChromeCastManager.ConnectionState,
        actualRoute: RouteItem?,
        routeList: List<RouteItem>,
        enabled: Boolean,
        selectRoute: (RouteItem) -> Unit,
        onBackButtonPressed: () -> Unit,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = invokeComposable(composer, changed) {
        if (default and 8 != 0) {
            cast.connectDeviceScreenEntry(connectedRoute, actualRoute, routeList, selectRoute = selectRoute, onBackButtonPressed = onBackButtonPressed)
        } else {
            cast.connectDeviceScreenEntry(connectedRoute, actualRoute, routeList, enabled, selectRoute, onBackButtonPressed)
        }
    }
}
