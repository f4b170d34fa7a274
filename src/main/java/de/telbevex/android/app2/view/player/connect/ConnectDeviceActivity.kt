/*
 * Shows a Compose screen for choosing a cast route, backed by a RouteViewModel held by this
 * activity. Route discovery starts in onCreate and stops in onDestroy. A route picked on the
 * screen goes to selectRoute, and the back button closes the activity.
 */
package de.telbevex.android.app2.view.player.connect

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import app.cast.RouteViewModel
import cast.connectDeviceScreenEntry
import theme.AppTheme
import analytics.AppBars

class ConnectDeviceActivity: FragmentActivity() {
    private val viewModel by viewModels<RouteViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.startDiscovery()

        // Tracked only on a fresh start, not when the activity is recreated from saved state, such
        // as after rotation.
        if (savedInstanceState == null) {
            AppBars.trackScreen("Chromecast")
        }



        setContent {
            AppTheme {
                connectDeviceScreenEntry(connectedRoute = viewModel.getConnectionState(),
                    actualRoute = viewModel.getConnectedRoute().value,
                    routeList = viewModel.getRouteList(),
                    selectRoute = {
                        viewModel.selectRoute(it)
                    },
                    onBackButtonPressed = { finish() }
                )

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.stopDiscovery()
    }
}
