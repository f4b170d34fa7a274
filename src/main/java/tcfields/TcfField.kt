package tcfields

/** The fields of a TC string (TCF v2), named as the string's segments list them. */
@Suppress("EnumEntryName")
enum class TcfField {
    version, created, lastUpdated, cmpId, cmpVersion, consentScreen, consentLanguage, vendorListVersion,
    policyVersion, isServiceSpecific, useNonStandardStacks, specialFeatureOptins, purposeConsents,
    purposeLegitimateInterests, purposeOneTreatment, publisherCountryCode, vendorConsents,
    vendorLegitimateInterests, publisherRestrictions, publisherConsents, publisherLegitimateInterests,
    numCustomPurposes, publisherCustomConsents, publisherCustomLegitimateInterests, vendorsAllowed,
    vendorsDisclosed;

    /**
     * Returns the entry name, so keys match these lower-camel names exactly; renaming an entry
     * changes its key.
     */
    fun key(): String = name
}
