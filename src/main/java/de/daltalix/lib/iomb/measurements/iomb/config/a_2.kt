package de.daltalix.lib.iomb.measurements.iomb.config

import de.daltalix.lib.iomb.measurements.Measurement

/** The census config source of one measurement setup. */
class a_2(val setup: Measurement.Setup)
