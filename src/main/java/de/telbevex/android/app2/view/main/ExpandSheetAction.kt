/*
 * Zero-argument action that asks the traffic view model to expand its sheet.
 */
package de.telbevex.android.app2.view.main

import app.traffic.TrafficViewModel

class ExpandSheetAction(
    private val trafficViewModel: TrafficViewModel
) : () -> Unit {

    override fun invoke() {
        trafficViewModel.expandSheet()
    }
}
