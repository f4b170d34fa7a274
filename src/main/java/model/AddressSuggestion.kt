package model

import com.google.android.libraries.places.api.model.AutocompletePrediction

/** One address offered while typing in the report form, with the prediction to look its position up. */
data class AddressSuggestion(val text: String, val prediction: AutocompletePrediction)
