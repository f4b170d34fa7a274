/*
 * Converts a set of integer ids held in a BitBuffer to and from a string of bit characters.
 * encodeBuffer writes the buffer size as maxId, then a type symbol, then either the raw bit field
 * or the range list built by encodeRanges, picking the form that stays shorter. decodeRanges reads
 * that same layout back in the same field order and widths. Every width comes from FieldWidth, so
 * encoder and decoder must agree on it.
 */
package app.codec

import app.codec.bits.BitBuffer
import app.codec.field.FieldWidth
import app.codec.value.IntValue

class RangeCodec(){

    companion object{
        /**
         * Writes the entry count, then for each entry a range flag, its first id and, for ranges
         * only, its second id. Example: [[4], [7, 9]] gives count 2, then flag false with 4, then
         * flag true with 7 and 9. An entry with more than two ids keeps only its first two. The
         * maxId and type fields are not written here.
         */
        fun encodeRanges(value: List<List<Int>>) : String {
            var ret = NumberCodec.encodeNumber(IntValue(value.size), FieldWidth.numEntries.bits())

            // each entry is either a single id or a start/end pair
            for(entry in value){
                val isRange = entry.size != 1
                ret += FlagCodec.encodeFlag(isRange)
                ret += NumberCodec.encodeNumber(IntValue(entry[0]), FieldWidth.vendorId.bits())
                if(isRange){
                    ret += NumberCodec.encodeNumber(IntValue(entry[1]), FieldWidth.vendorId.bits())
                }
            }
            return ret
        }


        /**
         * Returns the decoded ids with the buffer position set to the number of characters
         * consumed, so a caller can keep reading after this block.
         */
        fun decodeRanges(value : String) : BitBuffer {

            var startpos = 0

            val maxId = NumberCodec.decodeNumber(value.substring(startpos, startpos + FieldWidth.maxId.bits()), FieldWidth.maxId.bits()).toInt()
            startpos += FieldWidth.maxId.bits()

            // The type is read from exactly one character at startpos.
            val encodingType = EntryType.fromCode(NumberCodec.decodeNumber(value[startpos].toString(), FieldWidth.encodingType.bits()).toInt())
            startpos += FieldWidth.encodingType.bits()

            val ret : BitBuffer
            val size = if(encodingType == EntryType.RANGE) {
                ret = BitBuffer()
                val numEntries = NumberCodec.decodeNumber(value.substring(startpos, startpos + FieldWidth.numEntries.bits()), FieldWidth.numEntries.bits()).toInt()
                startpos += FieldWidth.numEntries.bits()

                for(i in 0..<numEntries){
                    val isRange = FlagCodec.decodeFlag(value[startpos].toString())
                    startpos += FieldWidth.singleOrRange.bits()
                    var start = NumberCodec.decodeNumber(value.substring(startpos, startpos + FieldWidth.vendorId.bits()), FieldWidth.vendorId.bits()).toInt()
                    startpos += FieldWidth.vendorId.bits()
                    if(isRange){
                        val end = NumberCodec.decodeNumber(value.substring(startpos, startpos + FieldWidth.vendorId.bits()), FieldWidth.vendorId.bits()).toInt()
                        startpos += FieldWidth.vendorId.bits()

                        // the range is inclusive on both ends and cannot extend past maxId
                        val last = minOf(end, maxId)
                        // Example: an entry 3..9 with maxId 6 adds 3, 4, 5 and 6. If start is
                        // above last, nothing is added.
                        if(start <= last) {
                            // The loop stops on equality, so last is added once and start never
                            // moves past it.
                            while (true) {
                                ret.addValue(start)
                                if (start == last) break
                                start += 1
                            }
                        }
                    }else{
                        ret.addValue(start)
                    }
                }
                startpos
            }else{
                // In field mode exactly maxId characters follow, one per id, and they are handed
                // to RangeReader.
                ret = RangeReader.read(value.substring(startpos, startpos + maxId), maxId)
                startpos + maxId
            }
            ret.setPosition(size)
            return ret
        }

        fun encodeBuffer(buffer: BitBuffer) : String {
            val entries = mutableListOf<List<Int>>()
            var curEntry = mutableListOf<Int>()
            var bitString = ""

            var isRange = false

            // maxId is the buffer size, which the decoder uses both as the bit field length and as
            // the cap on range ends.
            var ret = NumberCodec.encodeNumber(IntValue(buffer.size()), FieldWidth.maxId.bits())
            val bitStringLimit = FieldWidth.maxId.bits() + FieldWidth.encodingType.bits() + buffer.size()
            // rangeStringLimit is the size of one range entry plus the count field, so buffers no
            // larger than that always use the bit field.
            val rangeStringLimit = (2 * FieldWidth.vendorId.bits()) + FieldWidth.singleOrRange.bits() + FieldWidth.numEntries.bits()
            // running length of the range encoding built so far
            var rangeLength = FieldWidth.maxId.bits() + FieldWidth.encodingType.bits() + FieldWidth.numEntries.bits()
            // Each pass appends the bit to the field form and, while ranges are allowed, grows
            // curEntry. A set bit with no set successor closes an entry, and a set bit that starts
            // a run opens one. Example: bits 5, 6 and 7 set give entry [5, 7], and a lone bit 9
            // gives [9].
            buffer.forEachBit { bit, index ->
                bitString += FlagCodec.encodeFlag(bit)

                // ranges are only used while they stay shorter than the plain bit field
                isRange = buffer.size() > rangeStringLimit && rangeLength < bitStringLimit

                if(isRange && bit){
                    if(!buffer.contains(index + 1)){
                        curEntry.add(index)
                        rangeLength += FieldWidth.vendorId.bits()
                        entries.add(curEntry.toList())
                        curEntry.clear()
                        curEntry = mutableListOf()
                    }else if(curEntry.size == 0){
                        curEntry.add(index)
                        rangeLength += FieldWidth.singleOrRange.bits()
                        rangeLength += FieldWidth.vendorId.bits()
                    }
                }
            }

            // isRange keeps the value from the last bit visited, so once rangeLength reaches
            // bitStringLimit the whole buffer uses the field form. If no bit is visited, isRange
            // stays false.
            if(isRange){
                ret += EntryType.RANGE.symbol() + encodeRanges(entries)
            }else{
                ret += EntryType.FIELD.symbol() + bitString
            }

            return ret
        }
    }
}
