package layer

import uimodel.CcpaFlags
import uimodel.ConsentEntry

typealias BaseConsentBuilder = builder.BaseConsentBuilder

/** The TCF layer's buttons: accept all and deny all in the first row, save in the second. */
class ConsentSetup(acceptAll: ConsentEntry, denyAll: ConsentEntry?, saveSettings: ConsentEntry?) {
    /**
     * A null deny button is dropped, so the first row may hold accept alone.
     */
    val primaryRow: List<ConsentEntry> = listOfNotNull(acceptAll, denyAll)
    val secondaryRow: List<ConsentEntry> = listOfNotNull(saveSettings)
}

/** The note the TCF layer shows when the browser's "do not sell" signal is honoured. */
object CcpaMapperRegistry {
    /**
     * Returns null when the flag is false or missing.
     */
    fun getCcpaMapper(flags: CcpaFlags): String? = if (flags.rightBrowserSetting == true) "Global Privacy Control" else null
}
