/*
 * Stand-in for the consent SDK's CCPA record (com.usercentrics.ccpa.CCPAData): version, notice
 * given, opted out of sale, LSPA covered; written as the IAB "US Privacy" string (e.g. "1YNN",
 * '-' for not set). a() = opted out.
 */
package com.usercentrics.ccpa

data class CCPAData(val version: Int, val noticeGiven: Boolean?, val optedOut: Boolean?, val lspact: Boolean?) {
    fun a(): Boolean? = optedOut

    fun toUspString(): String = "$version${flag(noticeGiven)}${flag(optedOut)}${flag(lspact)}"

    private fun flag(value: Boolean?) = when (value) { true -> 'Y'; false -> 'N'; null -> '-' }

    companion object {
        fun fromUspString(version: Int, text: String?): CCPAData {
            if (text == null || text.length != 4 || text[0].digitToIntOrNull() != version) return CCPAData(version, null, null, null)
            fun read(c: Char) = when (c) { 'Y' -> true; 'N' -> false; else -> null }
            return CCPAData(version, read(text[1]), read(text[2]), read(text[3]))
        }
    }
}
