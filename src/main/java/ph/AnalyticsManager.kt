package ph

import app.ui.firstlayer.LinkType

/** Receives the consent UI's events (which legal link was opened). */
interface AnalyticsManager {
    /**
     * Called before the link is opened, even if opening then fails.
     */
    fun logEvent(event: LinkType)
}
