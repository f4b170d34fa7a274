package details

import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import uimodel.DetailItem
import uimodel.LinkValue
import uimodel.TextValue

data class DisclosureLabels(val title: String, val maxAge: String, val nonCookieStorage: String, val cookieRefresh: String, val seconds: String)

/** What a service or vendor stores on the device, as its storage-information detail shows it. */
class DisclosureData(
    val storageMaxAge: Long?,
    val usesNonCookieStorage: Boolean?,
    val disclosureUrl: String?,
    val disclosureObject: ConsentDisclosureObject?,
    val usesCookies: Boolean,
    val cookieRefresh: Boolean?,
    val labels: DisclosureLabels,
)

/** The storage-information detail of a card: the cookie lifetime, other storage, refresh, and the disclosure link. */
class DisclosureDetailsBuilder(private val data: DisclosureData, private val isService: Boolean) {
    fun build(): DetailItem? {
        // Max age shows only when cookies are used; the other two only when exactly true, so null
        // counts as no. Disclosure identifiers follow, null ones dropped; e.g. a max age of 86400
        // and one identifier give two lines.
        val lines = listOfNotNull(
            data.storageMaxAge?.takeIf { data.usesCookies }?.let { "${data.labels.maxAge}: $it ${data.labels.seconds}" },
            data.labels.nonCookieStorage.takeIf { data.usesNonCookieStorage == true },
            data.labels.cookieRefresh.takeIf { data.cookieRefresh == true },
        ) + data.disclosureObject?.disclosures.orEmpty().mapNotNull { it.identifier }
        // With no lines, the disclosure link is shown instead; a blank or missing URL gives no
        // detail at all.
        if (lines.isEmpty()) return data.disclosureUrl?.takeIf { it.isNotBlank() }?.let { DetailItem(data.labels.title, LinkValue(it)) }
        // One bulleted line per entry.
        return DetailItem(data.labels.title, TextValue(lines.joinToString("\n") { "• $it" }))
    }
}

/** A vendor's links: b() privacy policy, c() legitimate-interest claim. */
class VendorUrl(private val privacyPolicy: String?, private val legIntClaim: String?) {
    fun b(): String? = privacyPolicy
    fun c(): String? = legIntClaim
}

/**
 * Null only when both links are missing; one present link is enough for a VendorUrl.
 */
fun resolveVendorUrl(vendor: TCFVendor, settings: UsercentricsSettings): VendorUrl? =
    if (vendor.policyUrl == null && vendor.legIntClaimUrl == null) null else VendorUrl(vendor.policyUrl, vendor.legIntClaimUrl)
