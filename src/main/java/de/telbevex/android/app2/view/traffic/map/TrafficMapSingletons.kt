package de.telbevex.android.app2.view.traffic.map

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.innomos.android.ams.R
import traffic.DefaultFilters
import traffic.createTestSpeedCameraItem
import traffic.createTestSpeedCameraItems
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

        PlayerPanel(
            pagerState = h_2.j(0),
            removeFineLocation = true,
            filters = DefaultFilters,
            onLoadPositions = { },
            items = createTestSpeedCameraItems(),
            selectedItem = createTestSpeedCameraItem().id,
            onItemSelected = { },
            onLoadMoreItems = { },
            onRefreshItems = { },
            onFilterClick = { },
            onFilterSelected = { },
            onHighlightItems = { },
            onRemoveLocation = null,
            onOpenDetails = { }
        )
    }
}
