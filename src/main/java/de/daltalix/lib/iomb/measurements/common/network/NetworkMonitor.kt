package de.daltalix.lib.iomb.measurements.common.network

import android.content.Context

/** Follows the device's connection for a measurement, on its scheduler. */
class NetworkMonitor(val context: Context, val scheduler: dp.o_2)
