package callbacks

import app.ui.firstlayer.CmpApi
import app.ui.firstlayer.LinkType
import ph.AnalyticsManager

/** Hands the consent UI's events on to the consent core. */
class CmpApiCallback(private val cmpApi: CmpApi) : AnalyticsManager {
    /**
     * Every link opening is passed on unchanged, with no filtering or deduplication here.
     */
    override fun logEvent(event: LinkType) = cmpApi.track(event)
}
