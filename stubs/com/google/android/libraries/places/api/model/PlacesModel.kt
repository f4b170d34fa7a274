/*
 * Stand-in for the Places SDK's model classes (AutocompletePrediction, AutocompleteSessionToken,
 * Place, TypeFilter): only what the app reads.
 */
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.style.CharacterStyle
import com.google.android.gms.maps.model.LatLng
import java.util.UUID

class AutocompletePrediction(val placeId: String, private val fullText: String) {
    /**
     * style is ignored here; the Places SDK applies it to the matched text.
     */
    fun getFullText(style: CharacterStyle?): SpannableString = SpannableString(fullText)
}

class AutocompleteSessionToken private constructor(val id: String) {
    companion object {
        @JvmStatic
        fun newInstance() = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}

class Place(val id: String, val latLng: LatLng?) {
    enum class Field { ID, LAT_LNG }
}

enum class TypeFilter { ADDRESS }
