/*
 * Handles a tab tap: tapping the current tab again does nothing; otherwise the tab is selected
 * and, if the shared flag is still set, the flag is cleared and the help dialog shown once.
 */
package de.telbevex.android.app2.view.main

import androidx.compose.runtime.MutableState
import app.main.BottomTab as MainTab
import app.main.MainViewModel

class OnTabSelectedAction(
    private val mainViewModel: MainViewModel,
    private val activity: MainActivity,
    private val sheetExpanded: MutableState<Boolean>
) : (MainTab) -> Unit {

    override fun invoke(selectedTab: MainTab) {
        if (mainViewModel.selectedTab != selectedTab) {
            mainViewModel.selectTab(selectedTab)
            // Only the first tab change while the flag is set triggers the dialog
            if (sheetExpanded.value) {
                sheetExpanded.value = false
                activity.showHelpDialog()
            }
        }
    }
}
