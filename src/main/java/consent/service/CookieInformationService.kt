/*
 * Gives ConsentServiceApi a second name for cookie information.
 */
package consent.service

typealias CookieInformationService = ConsentServiceApi
