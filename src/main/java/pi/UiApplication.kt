package pi

import consent.service.CookieInformationService

/** What the consent UI is started with: its log and the cookie-information service. */
class UiApplication(val component: bi.Logger, val config: CookieInformationService)
