/*
 * Keeps the logger, cookie service, analytics and aria-label dependencies in one process-wide
 * object, set together by initialize. Until they are set, or after reset, each getter returns a
 * no-op or empty fallback. The fallback is newly built on every call, so callers should not rely
 * on it being the same instance.
 */
package cyvotra

import bi.Logger
import mi.CategoryGroup
import consent.service.CookieInformationService
import app.image.HttpImageLoader
import app.image.ImageLoader
import ph.AnalyticsManager

object ConsentRegistry {

    private var logger: Logger? = null
    private var cookieService: CookieInformationService? = null
    private var analytics: AnalyticsManager? = null
    private var ariaLabels: CategoryGroup? = null
    /**
     * Wrapped in Lazy so the HttpImageLoader is only built the first time getState().value is
     * read.
     */
    private var state: Lazy<ImageLoader> = lazy { HttpImageLoader() }

    fun initialize(
        logger: Logger,
        cookieInformationService: CookieInformationService,
        analyticsManager: AnalyticsManager,
        ariaLabels : CategoryGroup?
    ) {
        this.logger = logger
        this.cookieService = cookieInformationService
        this.analytics = analyticsManager
        this.ariaLabels = ariaLabels
    }

    // Getter functions
    fun getAnalytics(): AnalyticsManager = analytics ?: NoOpAnalytics()
    fun getAriaLabels(): CategoryGroup = ariaLabels ?: CategoryGroup()
    fun getCookieService(): CookieInformationService = cookieService ?: NoOpCookieService()
    fun getLogger(): Logger = logger ?: NoOpLogger()
    fun getState(): Lazy<ImageLoader> = state

    // Clears logger, cookie service and analytics and recreates the lazy image loader
    fun reset() {
        logger = null
        cookieService = null
        // Anyone still holding the old Lazy from getState keeps the previous loader; only later
        // getState calls see this new one.
        state = lazy { HttpImageLoader() }
        analytics = null
    }
}
