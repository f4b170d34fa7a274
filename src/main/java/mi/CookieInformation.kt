/*
 * Gives the consent service and settings types their cookie-information names.
 */
package mi

typealias CookieInformationEntry = consent.ConsentService
typealias CookieInformationSettings = consent.ConsentSettings
