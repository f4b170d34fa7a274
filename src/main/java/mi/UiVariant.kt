/*
 * Lets the consent framework enum go by the name UiVariant.
 */
package mi

typealias UiVariant = consent.model.ConsentFramework
