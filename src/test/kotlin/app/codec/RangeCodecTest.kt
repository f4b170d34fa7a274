package app.codec

import app.codec.bits.BitBuffer
import app.consent.error.DecodingError
import app.tcf2.TcfSequenceBuilder
import app.tcf2.VersionSequence
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import tcfields.TcfSegment
import tcmodel.TcModel

/** The TC string's vendor vectors and segment layout. */
class RangeCodecTest {
    private fun buffer(vararg ids: Int) = BitBuffer().apply { ids.forEach { addValue(it) } }

    @Test
    fun vendorVectorsRoundTripAsBitFieldOrRanges() {
        // Few, low ids: the plain bit field is shorter.
        val small = RangeCodec.encodeBuffer(buffer(1, 3, 4))
        // A 16-bit max id of 4, then type bit 0 for a bit field, then one bit per id 1..4: 1011.
        assertEquals("0000000000000100" + "0" + "1011", small)
        assertEquals(setOf(1, 3, 4), RangeCodec.decodeRanges(small).values())

        // A long run up to a high id: written as ranges, read back in full, position after the vector.
        val ids = (100..300).toList() + 700
        val ranged = RangeCodec.encodeBuffer(buffer(*ids.toIntArray()))
        // The bit right after the 16-bit max id holds the encoding type.
        assertEquals(EntryType.RANGE.symbol(), ranged.substring(16, 17))
        val decoded = RangeCodec.decodeRanges(ranged)
        assertEquals(ids.toSet(), decoded.values())
        // position ends after the vector, so a following field is read from there.
        assertEquals(ranged.length, decoded.position)

        // A character other than 0 or 1 fails decoding.
        assertThrows(DecodingError::class.java) { RangeCodec.decodeRanges("000000000000001x" + "0" + "11") }
    }

    @Test
    fun segmentsFollowTheModel() {
        fun segments(model: TcModel) = (TcfSequenceBuilder(model).sequence as VersionSequence.ListSequence).items
        // A default model gives only the core segment.
        assertEquals(listOf(TcfSegment.CORE), segments(TcModel()))
        assertEquals(listOf(TcfSegment.CORE, TcfSegment.VENDORS_DISCLOSED), segments(TcModel(vendorsDisclosed = buffer(2))))
        // With publisher consents set, PUBLISHER_TC is expected instead of VENDORS_DISCLOSED, even
        // though vendorsDisclosed is set too.
        assertEquals(listOf(TcfSegment.CORE, TcfSegment.PUBLISHER_TC),
            segments(TcModel(publisherConsents = buffer(1), vendorsDisclosed = buffer(2))))
    }
}
