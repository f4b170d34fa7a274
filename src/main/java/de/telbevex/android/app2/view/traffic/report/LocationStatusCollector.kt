/*
 * Collects boolean location-status updates from a flow and copies each into the view model's
 * submitEnabled flag.
 */
package de.telbevex.android.app2.view.traffic.report

import kotlinx.coroutines.flow.FlowCollector

class LocationStatusCollector(private val viewModel: ReportTrafficViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.submitEnabled = value
    }
}
