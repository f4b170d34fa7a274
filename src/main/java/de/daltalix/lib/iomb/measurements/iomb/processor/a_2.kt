package de.daltalix.lib.iomb.measurements.iomb.processor

import app.core2.Clock
import app.core2.ClockSource
import de.daltalix.lib.iomb.measurements.Measurement
import de.daltalix.lib.iomb.measurements.common.LibraryInfoBuilder

/** The census event processor of one measurement setup. */
class a_2(
    val setup: Measurement.Setup,
    val scheduler: dp.o_2,
    val moshi: lh.u,
    val libraryInfo: LibraryInfoBuilder,
    val measurement: de.daltalix.lib.iomb.measurements.common.a_2,
    val clock: Clock,
    val clockSource: ClockSource,
)
