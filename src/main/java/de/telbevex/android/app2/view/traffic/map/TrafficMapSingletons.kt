package de.telbevex.android.app2.view.traffic.map

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import com.innomos.android.ams.R
import app.traffic.DefaultFilters
import app.traffic.createTestSpeedCameraItem
import app.traffic.createTestSpeedCameraItems
import u2.h_2

/**
 * TrafficMapScreen composable singletons
 *
 *
 */
object TrafficMapSingletons {

    /**
     * Show no location icon
     */
    val noLocationIconContent: @Composable () -> Unit = {

        Image(

            painterResource(id = R.drawable.ic_no_location),
            contentDescription = null
        )
    }

    /**
     * Show map screen content preview
     */
    val mapScreenContent: @Composable () -> Unit = {

        TrafficMapScreen(
            bottomOffset = h_2.j(0).dp,
            locationGranted = true,
            selectedFilters = DefaultFilters,
            onToggleFilter = { },
            trafficItems = createTestSpeedCameraItems(),
            selectedItemId = createTestSpeedCameraItem(0, currentComposer, 0, 1)!!.id,
            onItemClicked = { },
            onNoItemClicked = { },
            onReportTraffic = { },
            onLocateMe = { },
            onCannotLocateMe = { },
            onGoToLocationSettings = { },
            mapEvent = null,
            onMapEventProcessed = { }
        )
    }
}
