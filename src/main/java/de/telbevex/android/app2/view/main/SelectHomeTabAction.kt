/*
 * Action that selects the home tab; MainScreenContent uses it as its back handler.
 */
package de.telbevex.android.app2.view.main

import app.main.BottomTab as MainTab
import app.main.MainViewModel

class SelectHomeTabAction(
    private val mainViewModel: MainViewModel
) : () -> Unit {

    override fun invoke() {
        mainViewModel.selectTab(MainTab.Home)
    }
}
