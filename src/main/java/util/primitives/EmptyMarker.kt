package util.primitives

/** Stateless marker object. */
internal object EmptyMarker
