/*
 * Stand-in for the consent SDK's CCPA storage (com.usercentrics.ccpa.b_2, an R8 name): keeps the
 * record as its US Privacy string in the given key-value storage. e(version, data) writes,
 * b(version) reads; a stored string of another version reads as "not set".
 */
package com.usercentrics.ccpa

import wi.KeyValueStorage

class b_2(private val storage: KeyValueStorage, private val log: (String) -> Unit) {
    fun e(version: Int, data: CCPAData) {
        val text = data.toUspString()
        storage.putString(KEY, text)
        log("CCPA string stored: $text")
    }

    fun b(version: Int): CCPAData = CCPAData.fromUspString(version, storage.getString(KEY, null))

    companion object {
        const val KEY = "IABUSPrivacy_String"
    }
}
