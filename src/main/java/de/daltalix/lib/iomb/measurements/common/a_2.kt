package de.daltalix.lib.iomb.measurements.common

import android.content.Context
import app.core2.ClockSource
import app.core2.DeviceId
import app.core2.DeviceInfo
import app.core2.StorageLayer
import de.daltalix.lib.iomb.measurements.Measurement
import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor

/** What every measurement shares: setup, device, network, storage and clock. */
class a_2(
    val setup: Measurement.Setup,
    val context: Context,
    val deviceId: DeviceId,
    val networkMonitor: NetworkMonitor,
    val storage: StorageLayer,
    val deviceInfo: DeviceInfo,
    val clockSource: ClockSource,
)
