/*
 * Holds a TC String layout as either an ordered segment list or per-segment field keys.
 */
package app.tcf2

import tcfields.TcfSegment

sealed class VersionSequence {
    class ListSequence(var items: List<TcfSegment>) : VersionSequence()
    class MapSequence(var entries: Map<TcfSegment, List<String>>) : VersionSequence()
}
