package builder

import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import model.ButtonType
import model.CcpaFlags
import model.ConsentAction
import model.ServiceConsent
import uimodel.ConsentGroup

/** A service's switch: on or off, and whether the user may change it (essential services may not). */
data class ToggleState(val checked: Boolean, val enabled: Boolean)

/** Base of the layer mappers: how a service's consent shows as a switch. */
open class BaseConsentBuilder(private val settings: UsercentricsSettings) {
    /**
     * A stored toggle wins. Without one, the switch shows the consent status and can always be
     * changed.
     */
    fun consentFor(consent: ServiceConsent): ToggleState = consent.toggle ?: ToggleState(consent.status, true)

    /** The legal bases of a service's card: its consent, switchable, with the current value. */
    fun consentSettingsOf(consent: ServiceConsent): List<ConsentGroup> =
        listOf(ConsentGroup("consent", consent = false, disclosure = consent.status))
}

/** The CCPA layer's "do not sell" settings as the layer shows them. */
data class CcpaConfig(val rightBrowserSetting: Boolean)

object CcpaMapper {
    /**
     * Null counts as false; only an explicit true turns rightBrowserSetting on.
     */
    fun map(flags: CcpaFlags): CcpaConfig = CcpaConfig(flags.rightBrowserSetting == true)
}

/** The button rows of a layer: accept row (ok/accept all/deny all), then the manage/save row. */
class ConsentSetup(
    private val okButton: ConsentAction? = null,
    private val manageSettingsButton: ConsentAction? = null,
) {
    /**
     * A null button gives no row rather than an empty row, so each list is either empty or one
     * single-button row. The next line follows the same rule.
     */
    fun acceptLists(): List<List<ConsentAction>> = listOfNotNull(okButton).let { if (it.isEmpty()) emptyList() else listOf(it) }
    fun manageLists(): List<List<ConsentAction>> = listOfNotNull(manageSettingsButton).let { if (it.isEmpty()) emptyList() else listOf(it) }
}
