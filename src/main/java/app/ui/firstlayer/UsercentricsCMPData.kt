/*
 * Holds the settings, services, legal-basis texts, active framework and user location loaded for
 * the consent UI.
 */
package app.ui.firstlayer

import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsService
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import consent.model.ConsentFramework

data class UsercentricsCMPData(
    val settings: UsercentricsSettings,
    val services: List<UsercentricsService>,
    val legalBasis: LegalBasisLocalization,
    val activeVariant: ConsentFramework,
    val userLocation: UsercentricsLocation
) {
    /**
     * Computed once at construction from settings.d(); a null result becomes an empty list.
     */
    val categories: List<UsercentricsCategory> = settings.d().orEmpty()
}
