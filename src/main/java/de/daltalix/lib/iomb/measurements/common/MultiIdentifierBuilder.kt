package de.daltalix.lib.iomb.measurements.common

/** Builds the device identifiers a measurement sends. */
class MultiIdentifierBuilder
