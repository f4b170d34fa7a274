package de.daltalix.lib.iomb.measurements.common

import de.daltalix.lib.iomb.measurements.Measurement

/** Builds the library part of a measurement's requests. */
class LibraryInfoBuilder(val setup: Measurement.Setup)
