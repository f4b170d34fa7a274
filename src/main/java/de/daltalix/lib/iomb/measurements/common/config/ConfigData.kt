package de.daltalix.lib.iomb.measurements.common.config

/** A measurement's configuration data. */
interface ConfigData
