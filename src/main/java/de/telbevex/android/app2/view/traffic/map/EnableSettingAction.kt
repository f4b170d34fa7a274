/*
 * No-argument callback that builds a ConnectivityMonitor from the context and switches its
 * locationEnable flag on.
 */
package de.telbevex.android.app2.view.traffic.map

import android.content.Context

import app.repo.ConnectivityMonitor

class EnableSettingAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        ConnectivityMonitor(context).locationEnable = true
    }
}
