/*
 * An alias that makes location.LocationRepository available as app.location.LocationRepository.
 */
package app.location

typealias LocationRepository = location.LocationRepository
