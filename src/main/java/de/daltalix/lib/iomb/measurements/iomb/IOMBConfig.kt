package de.daltalix.lib.iomb.measurements.iomb

/** The census measurement's configuration, handed to the session's component. */
class IOMBConfig
