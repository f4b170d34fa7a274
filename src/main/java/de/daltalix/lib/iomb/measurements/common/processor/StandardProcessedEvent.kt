package de.daltalix.lib.iomb.measurements.common.processor

/** An event after processing, as the event queue holds it. */
class StandardProcessedEvent
