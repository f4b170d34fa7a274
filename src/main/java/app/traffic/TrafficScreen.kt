/*
 * Builds the traffic home screen: a header with an ad banner and a two-tab bar, drawn over a
 * content area that crossfades between a map view and a list view. TrafficScreen keeps no state of
 * its own. It passes the state and callbacks it receives to TrafficMapScreen or TrafficListScreen,
 * and tab clicks go back to the caller through onChangeTab. The tab indicator animates its left
 * and right edges with different springs, so the bar stretches toward the new tab and then catches
 * up. When the map is not allowed, a placeholder offers consent settings or a switch to the list,
 * and shows a toast when the settings call returns false.
 */
package app.traffic

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.innomos.android.ams.R
import app.ads.AdBanner
import app.ads.AdBannerHeight
import app.theme.FrameBorder
import app.theme.HeaderBackground
import app.theme.HeaderContent
import de.telbevex.android.app2.view.traffic.map.TrafficMapScreen
import app.ui.showAutoHideToast
import app.consent.UsercentricsHelper
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

private val indicatorPadding = 10.dp

/**
 * One clickable tab made of an icon and a label. Selection only changes the label's weight to
 * bold. The fixed 45dp height sets the tab bar's height, and TrafficScreen adds that same 45dp to
 * AdBannerHeight to size the header, so the two values must change together.
 */
@Composable
private fun HomeTab(
    icon: Int,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .height(45.dp)
            .padding(start = 15.dp, end = 15.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painter = painterResource(icon), contentDescription = null)
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = text,
            modifier = Modifier.wrapContentWidth(),
            color = HeaderContent,
            fontSize = 20.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
    }
}

/**
 * The selected index is the enum ordinal, so the order of the HomeTab calls must match ViewMode's
 * declaration order, with Map first and List second. The bar only reports clicks, and the caller
 * decides whether selectedTab changes.
 */
@Composable
fun HomeTabBar(selectedTab: ViewMode, onChangeTab: (mode: ViewMode) -> Unit) {
    val bgColor = HeaderBackground
    val selectedTabIndex = selectedTab.ordinal
    TabRow(
        selectedTabIndex = selectedTabIndex,
        backgroundColor = bgColor,
        indicator = { tabPositions ->
            HomeTabIndicator(tabPositions, selectedTab)
        }
    ) {
        HomeTab(
            R.drawable.ic_card_selected,
            stringResource(R.string.map_tab_name),
            selectedTab == ViewMode.Map,
            onClick = { onChangeTab(ViewMode.Map) }
        )
        HomeTab(
            R.drawable.ic_list_selected,
            stringResource(R.string.list_tab_name),
            selectedTab == ViewMode.List,
            onClick = { onChangeTab(ViewMode.List) }
        )
    }
}

/**
 * Animates the indicator's two edges as separate values toward the selected tab's left and right
 * positions. tabPositions is indexed by ordinal, so it must hold an entry for every ViewMode
 * value.
 */
@Composable
private fun HomeTabIndicator(tabPositions: List<TabPosition>, selectedTab: ViewMode) {
    val transition = updateTransition(selectedTab, label = "HomeTabIndicatorTransition")
    val indicatorLeft by transition.animateDp(
        transitionSpec = {
            if (ViewMode.Map isTransitioningTo ViewMode.List) {
                spring(stiffness = Spring.StiffnessVeryLow)
            } else {
                spring(stiffness = Spring.StiffnessMedium)
            }
        },
        label = "indicatorLeft"
    ) { tab ->
        tabPositions[tab.ordinal].left
    }
    val indicatorRight by transition.animateDp(
        transitionSpec = {
            if (ViewMode.Map isTransitioningTo ViewMode.List) {
                spring(stiffness = Spring.StiffnessMedium)
            } else {
                spring(stiffness = Spring.StiffnessVeryLow)
            }
        },
        label = "indicatorRight"
    ) { tab ->
        tabPositions[tab.ordinal].right
    }
    // The indicator is inset by indicatorPadding on both sides of the tab
    val left = indicatorLeft + indicatorPadding
    // For a tab spanning 0 to 180dp, left is 0 + 10 = 10dp and width is 180 - 10 - 10 = 160dp. If
    // the edges cross during the animation, this subtraction is what determines the width.
    val width = indicatorRight - indicatorPadding - left
    // wrapContentSize with BottomStart pins the bar to the bottom-left of the tab row, and offset
    // then shifts it right by the computed left edge. The bar is 2dp tall in the theme's primary
    // colour.
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentSize(align = Alignment.BottomStart)
            .offset(x = left)
            .width(width)
            .fillMaxWidth()
            .height(2.dp)
            .background(MaterialTheme.colors.primary)
    )
}

/**
 * The content is composed before the header Surface, so the Box draws the header on top of it. The
 * header's rounded bottom corners and shadow therefore cover the top of the map or list.
 */
@Composable
fun TrafficScreen(
    mapIconSize: Dp,
    listPadding: Dp = 0.dp,
    selectedTab: ViewMode,
    showTraffic: Boolean,
    showListTraffic: Boolean,
    locationPermission: LocationPermissionState = LocationPermissionState.NOT_NEEDED,
    selectedFilters: FiltersSelection,
    isMapAllowed: Boolean,
    onChangeTab: (mode: ViewMode) -> Unit,
    onToggleFilter: (filterCategory: FilterCategory) -> Unit,
    sortingTypes: List<SortOrder>,
    sortingType: SortOrder?,
    onSortingTypeChange: (item: SortOrder) -> Unit,
    trafficItems: ImmutableList<ListEntry>,
    selectedItemId: Long?,
    onItemClicked: (trafficSpot: TrafficSpot) -> Unit,
    onNoItemClicked: () -> Unit,
    isRefreshing: Boolean,
    onDataRefreshRequested: () -> Unit,
    onReportTraffic: () -> Unit,
    onMapFirstOpen: () -> Unit,
    onLocateMe: () -> Unit,
    mapEvent: MapEvent?,
    listEvent: ListEvent?,
    onMapEventProcessed: (event: MapEvent) -> Unit,
    onListEventProcessed: (event: ListEvent) -> Unit,
    onGoToLocationSettings: () -> Unit,
    onGoToListView: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The key is a constant, so this runs once when TrafficScreen enters composition. It calls
        // onMapFirstOpen only if the map tab is selected at that moment. Switching to Map later
        // does not trigger it here, although the same callback is also passed to TrafficMapScreen.
        LaunchedEffect(true) {
            if (selectedTab == ViewMode.Map) {
                onMapFirstOpen()
            }
        }

        // The header's height is the tab row's fixed 45dp plus the ad banner's height. The Surface
        // height and the content's top padding are both derived from this value.
        val headerHeight = 45.dp + AdBannerHeight
        // The content starts just below the header, overlapped by its rounded bottom corners
        Crossfade(
            targetState = selectedTab,
            modifier = Modifier.padding(top = headerHeight - 10.dp)
        ) { tab ->
            when (tab) {
                ViewMode.Map -> {
                    // When the map is not allowed, a placeholder is shown instead. mapIconSize
                    // becomes its bottom padding, which lifts the toast by that amount.
                    if (isMapAllowed) {
                        TrafficMapScreen(
                            mapIconSize, showTraffic, locationPermission,
                            selectedFilters, onToggleFilter, trafficItems, selectedItemId,
                            onItemClicked, onNoItemClicked, onReportTraffic, onMapFirstOpen,
                            onLocateMe, onGoToLocationSettings, mapEvent, onMapEventProcessed
                        )
                    } else {
                        MapNotAllowedByUserLayout(mapIconSize, onGoToListView)
                    }
                }
                // Unlike the map branch, the list has no permission gate and always gets the full
                // set of list parameters.
                ViewMode.List ->
                    TrafficListScreen(
                        mapIconSize, listPadding, selectedFilters, showListTraffic, locationPermission,
                        onToggleFilter, sortingTypes, sortingType, onSortingTypeChange,
                        trafficItems, selectedItemId, isRefreshing, onDataRefreshRequested,
                        onGoToLocationSettings, onItemClicked, onReportTraffic, listEvent, onListEventProcessed
                    )
            }
        }

        // Fixed to headerHeight and given an elevation of 5dp, so it casts a shadow onto the
        // content that starts 10dp beneath its bottom edge.
        Surface(
            modifier = Modifier.height(headerHeight),
            shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 10.dp, bottomStart = 10.dp),
            color = HeaderBackground,
            contentColor = HeaderContent,
            elevation = 5.dp
        ) {
            Column {
                AdBanner()
                // The tab bar receives the same selectedTab that drives the Crossfade, so the
                // indicator and the content switch together.
                HomeTabBar(selectedTab = selectedTab, onChangeTab = { onChangeTab(it) })
            }
        }
    }
}

/**
 * Shows a blurred map image behind a white card that holds a message and two buttons. The
 * horizontal weights are 1:5:1, so the card takes five sevenths of the width. The vertical spacers
 * are 1:2, so a third of the free height sits above the card and two thirds below it.
 */
@Composable
private fun MapNotAllowedByUserLayout(bottomPadding: Dp, onAction: () -> Unit) {
    // Held with remember, so the flag is reset when this layout leaves composition, for example on
    // switching tabs.
    var showToast by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val context: Context = LocalContext.current
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.map_blurred), contentDescription = null,
            modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.fillMaxSize()) {
            Spacer(modifier = Modifier.weight(1f))
            Row(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.weight(1f))
                Surface(
                    modifier = Modifier.weight(5f),
                    shape = RoundedCornerShape(5.dp),
                    color = Color.White,
                    border = BorderStroke(1.dp, FrameBorder),
                    elevation = 5.dp
                ) {
                    Column(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 20.dp, end = 15.dp, bottom = 15.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.user_consent_map_dismissed_message),
                            color = Color.Black,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        Button(
                            onClick = {
                                coroutineScope.launch {
                                    // The toast flag is set to the negation of the result. A false
                                    // return shows the load-failure toast, and a true return
                                    // clears any pending toast.
                                    showToast = !UsercentricsHelper.showDetailedIfReady(context)
                                }
                            }
                        ) {
                            Text(stringResource(R.string.user_consent_map_settings))
                        }
                        // In TrafficScreen this is onGoToListView, so the caller performs the
                        // switch to the list.
                        Button(onClick = onAction) {
                            Text(stringResource(R.string.user_consent_map_go_to_list))
                        }
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
            }
            Spacer(modifier = Modifier.weight(2f))
        }
        // The toast appears while showToast is true. clearCondition hands a setter back to
        // showAutoHideToast so that it can reset the flag itself. It is aligned bottom-centre,
        // raised by bottomPadding plus 20dp.
        showAutoHideToast(
            modifier = Modifier
                .padding(bottom = bottomPadding)
                .padding(20.dp)
                .align(Alignment.BottomCenter),
            text = stringResource(R.string.usercentrics_load_fail),
            condition = showToast,
            clearCondition = { showToast = it }
        )
    }
}
