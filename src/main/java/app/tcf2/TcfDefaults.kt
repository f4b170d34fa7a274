package app.tcf2

import tcfields.TcfField
import tcfields.TcfSegment

/**
 * The default layout of a TC String.
 *
 * This includes the full range of TCF 2 fields.
 */
class TcfDefaults : TcfModelBase() {
    /**
     * Maps each segment of the TC String to the keys of its fields, in order.
     */
    var defaultSequence: VersionSequence = VersionSequence.MapSequence(
        mapOf(
            TcfSegment.CORE to listOf(
                TcfField.version.key(),
                TcfField.created.key(),
                TcfField.lastUpdated.key(),
                TcfField.cmpId.key(),
                TcfField.cmpVersion.key(),
                TcfField.consentScreen.key(),
                TcfField.consentLanguage.key(),
                TcfField.vendorListVersion.key(),
                TcfField.policyVersion.key(),
                TcfField.isServiceSpecific.key(),
                TcfField.useNonStandardStacks.key(),
                TcfField.specialFeatureOptins.key(),
                TcfField.purposeConsents.key(),
                TcfField.purposeLegitimateInterests.key(),
                TcfField.purposeOneTreatment.key(),
                TcfField.publisherCountryCode.key(),
                TcfField.vendorConsents.key(),
                TcfField.vendorLegitimateInterests.key(),
                TcfField.publisherRestrictions.key()
            ),
            TcfSegment.PUBLISHER_TC to listOf(
                TcfField.publisherConsents.key(),
                TcfField.publisherLegitimateInterests.key(),
                TcfField.numCustomPurposes.key(),
                TcfField.publisherCustomConsents.key(),
                TcfField.publisherCustomLegitimateInterests.key()
            ),
            TcfSegment.VENDORS_ALLOWED to listOf(
                TcfField.vendorsAllowed.key()
            ),
            TcfSegment.VENDORS_DISCLOSED to listOf(
                TcfField.vendorsDisclosed.key()
            )
        )
    )
}
