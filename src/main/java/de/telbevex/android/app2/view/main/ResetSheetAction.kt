/*
 * Clears the traffic view model's selected item by selecting null.
 */
package de.telbevex.android.app2.view.main

import app.traffic.TrafficViewModel

class ResetSheetAction(
    private val trafficViewModel: TrafficViewModel
) : () -> Unit {

    override fun invoke() {
        trafficViewModel.selectItem(null)
    }
}
