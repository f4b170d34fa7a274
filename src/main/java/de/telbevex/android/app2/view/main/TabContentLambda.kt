/*
 * Composable content for one bottom tab: invoking it with the current BottomTab picks Home,
 * Traffic, Radio, Alarm or Website and renders that screen inside its own keyed replaceable group.
 * It builds the data and callbacks each screen needs from the view models and activity held in its
 * fields. On every composition it creates new callback objects, each wrapping the activity or the
 * player view model.
 */
package de.telbevex.android.app2.view.main

import de.telbevex.android.app2.view.alarm.AlarmScreenWithState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.unit.Dp
import app.compose.invokeComposable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.home.HomeScreen
import app.main.BottomTab
import app.main.MainViewModel
import app.main.navBarHeight
import app.player.MetadataFormatter
import app.player.PlayerViewModel
import radios.RadiosScreen
import app.traffic.TrafficScreenWithState
import app.traffic.TrafficViewModel
import app.website.WebsiteScreen

@OptIn(ExperimentalMaterialApi::class)
class TabContentLambda(
    private val mainViewModel: MainViewModel,
    private val bottomInset: Dp,
    private val padding: BottomSheetState,
    private val trafficViewModel: TrafficViewModel,
    private val parentChanged: Int,
    private val playerViewModel: PlayerViewModel,
    private val activity: MainActivity
) : (BottomTab, Composer, Int) -> Unit {

    override fun invoke(curTab: BottomTab, composer: Composer, changed: Int) {
        showTabContent(curTab, composer, changed)
    }

    fun showTabContent(curTab: BottomTab, composer: Composer, changed: Int) {
        // Skip recomposition when the tab is unchanged and the composer allows skipping
        val dirty = if ((changed and 14) == 0) (if (composer.changed(curTab)) 4 else 2) or changed else changed
        // Worked cases: changed = 16 with an unchanged tab gives dirty = 16 or 2 = 18, and 18 and
        // 91 = 18, so it skips; with a changed tab dirty = 20, 20 and 91 = 16, so it recomposes;
        // changed = 0 gives dirty = 2, which never skips.
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    754080620,
                    changed,
                    -1,
                    "de.telbevex.android.app2.view.main.MainActivity.TabContent.<anonymous> (MainActivity.kt:623)"
                )
            }

            val tab: BottomTab = curTab
            // Tabs are compared by identity, and each branch uses a distinct group key, so
            // switching tabs does not reuse the previous tab's group.
            if (tab === BottomTab.Home) {
                composer.startReplaceableGroup(-525512016)
                invokeComposable(composer, 0) { HomeScreen(
                    mainViewModel.breakingNewsText,
                    mainViewModel.isBannerVisible,
                    SplashTimeoutCallback(activity),
                    PlayerAndLivestreamCallback(activity),
                    PlayerAutoQualityCallback(activity),
                    PlayerAudioCallback(activity),
                    DalnoZaCallback(activity),
                    OpenWebsiteCallback(activity)
                ) }
                composer.endReplaceableGroup()
            } else if (tab === BottomTab.Traffic) {
                // Traffic is offset by the player bar plus the nav bar height, and also gets
                // bottomInset and the BottomSheetState held in padding.
                composer.startReplaceableGroup(-525511228)
                // The bridged lambda has no parameters of its own, so it gets 0 (always runs) rather than
                // the callee's change bits.
                invokeComposable(composer, 0) { TrafficScreenWithState(
                    MetadataFormatter.playerBarHeight() + navBarHeight,
                    bottomInset,
                    padding,
                    trafficViewModel
                ) }
                composer.endReplaceableGroup()
            } else if (tab === BottomTab.Radio) {
                composer.startReplaceableGroup(-525510844)
                // The current screenState value is read here at composition; the three callbacks
                // send channel choice and the local and world news flags to playerViewModel.
                invokeComposable(composer, 0) { RadiosScreen(
                    MetadataFormatter.playerBarHeight() + navBarHeight,
                    playerViewModel.screenState.value,
                    playerViewModel.channelMetadata,
                    ChannelSelectedCallback(playerViewModel),
                    FlagChangedCallback(playerViewModel),
                    ToggleChangedCallback(playerViewModel)
                ) }
                composer.endReplaceableGroup()
            } else if (tab === BottomTab.Alarm) {
                composer.startReplaceableGroup(-525510138)
                invokeComposable(composer, 8) { AlarmScreenWithState(activity.alarmViewModel, MainActivityCallbackA(activity)) }
                composer.endReplaceableGroup()
            } else if (tab === BottomTab.Website) {
                composer.startReplaceableGroup(-525509871)
                // Website is offset by the player bar height alone, with no navBarHeight, and
                // reads the browser's currentUrl at composition.
                invokeComposable(composer, 0) { WebsiteScreen(
                    MetadataFormatter.playerBarHeight(),
                    mainViewModel.isBannerVisible,
                    activity.browserViewModel.currentUrl(),
                    MainActivityCallbackB(activity)
                ) }
                composer.endReplaceableGroup()
            } else {
                // Any other tab gets an empty group with its own key, so nothing is drawn.
                composer.startReplaceableGroup(-525509503)
                composer.endReplaceableGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
