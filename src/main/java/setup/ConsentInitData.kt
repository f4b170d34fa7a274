/*
 * Gives pi.UiApplication the name ConsentInitData within the setup package.
 */
package setup

typealias ConsentInitData = pi.UiApplication
