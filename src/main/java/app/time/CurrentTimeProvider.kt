/*
 * An alias that makes time.CurrentTimeProvider available as app.time.CurrentTimeProvider.
 */
package app.time

typealias CurrentTimeProvider = time.CurrentTimeProvider
