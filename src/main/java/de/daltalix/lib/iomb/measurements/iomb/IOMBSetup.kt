package de.daltalix.lib.iomb.measurements.iomb

import de.daltalix.lib.iomb.measurements.Measurement

/** Setup of the German census measurement (IOMb). */
interface IOMBSetup : Measurement.Setup
