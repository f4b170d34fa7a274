package app.tcf2

import tcmodel.TcModel
import tcfields.TcfSegment

/**
 * Builds the sequence of segments for a given [TcModel].
 */
class TcfSequenceBuilder(tcModel: TcModel) : TcfModelBase() {
    /**
     * The segments in order: always CORE, followed by PUBLISHER_TC
     * or VENDORS_DISCLOSED when the model has one of them.
     */
    var sequence: VersionSequence = VersionSequence.ListSequence(listOf(TcfSegment.CORE))

    /**
     * PUBLISHER_TC takes precedence, so if the model has both, VENDORS_DISCLOSED is left out. The
     * list is copied and replaced, never mutated in place.
     */
    init {
        if (tcModel.hasPublisherTc())
            (sequence as VersionSequence.ListSequence).items.toMutableList()
                .apply { add(TcfSegment.PUBLISHER_TC) }.toList()
                .apply { sequence = VersionSequence.ListSequence(this) }
        else if (tcModel.hasVendorsDisclosed())
            (sequence as VersionSequence.ListSequence).items.toMutableList()
                .apply { add(TcfSegment.VENDORS_DISCLOSED) }.toList()
                .apply { sequence = VersionSequence.ListSequence(this) }
    }
}
