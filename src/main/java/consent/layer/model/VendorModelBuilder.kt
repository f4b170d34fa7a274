/*
 * Builds the detail model for one TCF vendor. At construction it wraps the vendor props in d_2 and
 * computes the purposes, legitimate-interest, features, special-features, data-category,
 * data-disclosure and retention items. The description, link and disclosure items are instead
 * rebuilt on every read. toModel joins vendorSettings.d() with detailItems, and
 * LayerSettingsMapper creates one instance per vendor and reads vendorSettings and toModel.
 */
package consent.layer.model

import com.usercentrics.sdk.models.settings.c_2
import com.usercentrics.sdk.models.settings.d_2
import com.usercentrics.sdk.services.tcf.interfaces.IdAndName
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.tcf.core.model.gvl.RetentionPeriod
import config.Labels
import details.DisclosureData
import details.DisclosureDetailsBuilder
import details.resolveVendorUrl
import props.VendorProps
import uimodel.DetailItem
import uimodel.LinkValue
import uimodel.TextValue

class VendorModelBuilder(
    vendorProps: VendorProps,
    private val settings: UsercentricsSettings,
    private val labels: Labels
) {
    /**
     * Uses the same B().u() value that LayerSettingsMapper keeps as hideEssentials.
     */
    val vendorSettings = d_2(
        vendorProps,
        settings.B()!!.u()
    )
    /**
     * This must stay above the eager item properties: they read vendor while the object is being
     * built, and it would still be null if declared after them.
     */
    val vendor = vendorProps.vendor

    /**
     * detailItems is read at call time, so the getter-based items reflect settings and labels as
     * they are at that moment.
     */
    fun toModel() = c_2(
        vendorSettings.d(),
        details = detailItems
    )

    /**
     * This list order is the display order. Null items are skipped, so a vendor with no data gives
     * an empty list.
     */
    val detailItems: List<DetailItem>
        get() = listOfNotNull(
            purposes,
            features,
            specialFeatures,
            dataCategories,
            dataDisclosure,
            legitimateInterestPurposes,
            description,
            optOutLink,
            policyLink,
            disclosure,
            retentionPeriod,
        )

    /**
     * Purposes and special features pass the vendor's retention map, so each line can show its
     * maximum retention.
     */
    val purposes = buildNamesItem(
        settings.B()!!.Y(),
        vendor.n(),
        vendor.e()?.a()
    )

    val legitimateInterestPurposes = buildNamesItem(
        settings.B()!!.e(),
        vendor.d()
    )

    val features = buildNamesItem(
        settings.B()!!.X(),
        vendor.l()
    )

    val specialFeatures = buildNamesItem(
        settings.B()!!.a0(),
        vendor.r(),
        vendor.e()?.b()
    )

    private val dataCategories = buildNamesItem(
        settings.B()!!.V(),
        vendor.i()
    )

    private val dataDisclosure = buildNamesItem(
        settings.B()!!.Z(),
        vendor.q()
    )

    private val retentionPeriod = buildRetentionItem(
        settings.B()!!.i(),
        vendor.e()?.c()
    )

    private val description get() = buildDescriptionItem()
    private val optOutLink get() = buildOptOutLinkItem()
    private val policyLink get() = buildPolicyLinkItem()
    private val disclosure get() = buildDisclosureItem()

    /**
     * Each entry becomes a bullet with its trimmed name, and the bullets are joined by newlines.
     * If the retention map holds the entry's id, the B().i() text and the value are appended:
     * names " Ads " (id mapped to 30) and "Stats" give "• Ads (<i>: 30)" then "• Stats". An empty
     * list gives a blank body and therefore null.
     */
    private fun buildNamesItem(
        title: String,
        context: List<IdAndName>,
        retentionCaptions: RetentionPeriod? = null
    ): DetailItem? {
        val body = context.joinToString("\n") { idAndName ->
            val maxRetention = retentionCaptions?.a()?.get(idAndName.a())
            if (maxRetention != null) {
                "• ${idAndName.b().trim()} (${settings.B()!!.i()}: $maxRetention)"
            } else {
                "• ${idAndName.b().trim()}"
            }
        }

        if (body.isBlank()) return null

        return DetailItem(
            title = title,
            value = TextValue(body)
        )
    }

    /**
     * Returns a single bullet holding the number when the vendor has a retention value, and null
     * otherwise.
     */
    private fun buildRetentionItem(title: String, retentionDescription: Int?): DetailItem? {
        retentionDescription?.run {
            return DetailItem(title, TextValue("• $retentionDescription"))
        }
        return null
    }

    /**
     * Shown only when vendor.f() is exactly true, so a null counts as false. Both the title and
     * labels.vendorDescription must also be non-blank.
     */
    private fun buildDescriptionItem(): DetailItem? {
        val title = settings.t().f0()
        val description = labels.vendorDescription
        val usePrivacyPolicy = title.isBlank() || description.isBlank()

        return if (vendor.f() == true && !usePrivacyPolicy) {
            DetailItem(
                title = title,
                value = TextValue(description)
            )
        } else null
    }

    /**
     * resolveVendorUrl runs again on every read. The item is left out when either the resolved
     * object or its b() value is null.
     */
    private fun buildPolicyLinkItem(): DetailItem? {
        val policyLink = resolveVendorUrl(
            vendor,
            settings
        )?.b()
        return if (policyLink != null) {
            DetailItem(
                title = settings.B()!!.B(),
                value = LinkValue(policyLink)
            )
        } else null
    }

    /**
     * Titled with settings.t().T(), the same text LayerSettingsMapper uses for its privacy-policy
     * link. The item is left out when the resolved object or its c() value is null.
     */
    private fun buildOptOutLinkItem(): DetailItem? {
        val optOutLink = resolveVendorUrl(
            vendor,
            settings
        )?.c()
        return if (optOutLink != null) {
            DetailItem(
                title = settings.t().T(),
                value = LinkValue(optOutLink)
            )
        } else null
    }

    /**
     * vendor.b() is widened to Long in the first slot, where the service version passes
     * storageMaxAge. The builder flag is false here, unlike the true passed for services.
     */
    private fun buildDisclosureItem(): DetailItem? {
        val dataObject = DisclosureData(
            vendor.b()?.toLong(),
            vendor.t(),
            vendor.h(),
            vendor.g(),
            vendor.s(),
            vendor.c(),
            labels.disclosureLabels
        )

        val disclosureItem = DisclosureDetailsBuilder(dataObject, false).build()
        return disclosureItem
    }
}
