package tcmodel

import app.codec.bits.BitBuffer

/** The consent choices a TC string holds, as far as its segment layout depends on them. */
class TcModel(
    val publisherConsents: BitBuffer = BitBuffer(),
    val publisherLegitimateInterests: BitBuffer = BitBuffer(),
    val numCustomPurposes: Int = 0,
    val vendorsDisclosed: BitBuffer = BitBuffer(),
) {
    /**
     * Any publisher consent or interest bit, or a custom purpose, calls for the publisher segment;
     * all empty and zero means none.
     */
    fun hasPublisherTc(): Boolean = publisherConsents.size() > 0 || publisherLegitimateInterests.size() > 0 || numCustomPurposes > 0

    fun hasVendorsDisclosed(): Boolean = vendorsDisclosed.size() > 0
}
