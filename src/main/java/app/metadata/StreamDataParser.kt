/*
 * Splits a raw stream string into artist and track at the first '|', or at the first '-' when
 * there is no '|'. The artist is the text before the separator and the track is the text after it.
 * Whitespace is kept, so "Band - Song" gives "Band " and " Song". Without either separator, both
 * are "". Both values are computed once in init, and a StringIndexOutOfBoundsException is reported
 * to CrashReporter with "" returned.
 */
package app.metadata

import app.consent.CrashReporter

internal class StreamDataParser(val rawStreamData: String) {

    //region Fields 

    val artist: String

    val track: String

    //endregion

    init {
        "rawStreamData = $rawStreamData".toMain(StreamDataParser::class.java.simpleName)
        artist = parseArtist()
        track = parseTrack()
    }

    //region Methods 

    private fun parseArtist(): String {
        return try {
            // '|' wins even when '-' appears earlier, so "A-B|C" gives artist "A-B".
            val musicPos = rawStreamData.indexOf("|").let { if (it == -1) rawStreamData.indexOf("-") else it }

            if (musicPos != -1) {
                rawStreamData.substring(0, musicPos)
            } else {
                ""
            }

        } catch (ex: StringIndexOutOfBoundsException) {
                CrashReporter.recordException(IllegalStateException("rawStreamData = $rawStreamData", ex))

            ""
        }
    }

    private fun parseTrack(): String {
        return try {
            // Same separator rule as parseArtist, so both halves always come from one split point.
            val musicPos = rawStreamData.indexOf("|").let { if (it == -1) rawStreamData.indexOf("-") else it }

            if (musicPos != -1) {
                rawStreamData.substring(musicPos + 1)
            } else {
                ""
            }

        } catch (ex: StringIndexOutOfBoundsException) {
            CrashReporter.recordException(IllegalStateException("rawStreamData = $rawStreamData", ex))

            ""
        }
    }

    //endregion

} // end 'StreamDataParser'
