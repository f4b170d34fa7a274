package app.consent2

import com.usercentrics.sdk.v2.settings.data.UsercentricsService
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import mi.Component

/**
 * The `SettingsBuilder` builds a `Component` from the given `UsercentricsSettings`,
 * `UsercentricsService` list, `LegalBasisLocalization` and language.
 */
public interface SettingsBuilder {
    /**
     * Combines the settings, services, legal-basis labels and language into a single Component.
     */
    public fun buildSettings(
        settings: UsercentricsSettings,
        services: kotlin.collections.List<UsercentricsService>,
        labels: LegalBasisLocalization,
        language: kotlin.String,
    ): Component
}
