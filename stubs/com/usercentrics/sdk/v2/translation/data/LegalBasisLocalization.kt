/* Stand-in for the consent SDK's translations file (com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization): b() = its labels. */
package com.usercentrics.sdk.v2.translation.data

data class LegalBasisLocalization(
    val labels: TranslationLabels = TranslationLabels(),
    val data: Map<String, String> = emptyMap(),
) {
    fun b(): TranslationLabels = labels
}

/** b() = the controller-id label. */
data class TranslationLabels(val controllerIdTitle: String = "") {
    fun b(): String = controllerIdTitle
}
