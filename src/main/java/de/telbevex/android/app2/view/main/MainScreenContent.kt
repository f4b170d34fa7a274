/*
 * Renders the main screen inside a box with constraints: a back handler, the selected tab's
 * content filling the box, and the bottom bar aligned to the bottom center. It is a composable
 * lambda object that hands the box scope to a private composable through invokeComposable. The
 * selected tab is read from the main view model, and tab taps go back to it through
 * OnTabSelectedAction, which shares a remembered flag that controls the help dialog.
 */
package de.telbevex.android.app2.view.main

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlinx.collections.immutable.ImmutableList
import app.main.PlayerAndNavBar as BottomBar
import app.main.BottomTab as MainTab
import app.main.MainViewModel
import app.player.PlayerViewModel
import app.traffic.TrafficViewModel
import prefs.AppPreferences

@OptIn(ExperimentalMaterialApi::class)
class MainScreenContent(
    private val mainViewModel: MainViewModel,
    private val activity: MainActivity,
    private val playerViewModel: PlayerViewModel,
    private val trafficViewModel: TrafficViewModel,
    private val sheetState: BottomSheetState,
    private val sheetHeight: Dp,
    private val allTabs: ImmutableList<MainTab>
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {

    /**
     * Only the box scope is passed on; the changed argument is not forwarded, and 0 is given to
     * invokeComposable.
     */
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        invokeComposable(composer, 0) { mainScreenContent(scope) }
    }

    @Composable
    private fun mainScreenContent(scope: BoxWithConstraintsScope) {
        // Back navigates to the home tab unless it is already selected
        BackHandler(
            mainViewModel.selectedTab != MainTab.Home,
            SelectHomeTabAction(mainViewModel)
        )
        val contentModifier = Modifier.fillMaxSize()
        val selectedTab = mainViewModel.selectedTab
        activity.TabContent(
            contentModifier,
            selectedTab,
            mainViewModel,
            playerViewModel,
            trafficViewModel,
            sheetState,
            sheetHeight
        )
        // Remembered across recompositions, so the preference is read once when this composable
        // enters the composition; it starts true when the notice should be shown, and
        // OnTabSelectedAction sets it to false after the first real tab change.
        val sheetExpanded: MutableState<Boolean> = remember {
            mutableStateOf(AppPreferences.shouldShowNotice(activity))
        }
        // align is only available inside the box scope, so the modifier is built with the scope as
        // receiver.
        val sheetModifier = with(scope) { Modifier.align(Alignment.BottomCenter) }
        // The bar gets the box's max height for its layout and a setter that forwards each
        // reported volume level to the player view model.
        BottomBar(
            sheetModifier,
            scope.maxHeight,
            mainViewModel,
            playerViewModel,
            SheetOffsetSetter(playerViewModel),
            mainViewModel.selectedTab,
            allTabs,
            OnTabSelectedAction(
                mainViewModel,
                activity,
                sheetExpanded
            )
        )
    }
}
