/*
 * Analytics manager that ignores every event; ConsentRegistry falls back to it.
 */
package cyvotra

import app.ui.firstlayer.LinkType
import ph.AnalyticsManager

class NoOpAnalytics: AnalyticsManager {
    override fun logEvent(event : LinkType) {}
}
