/*
 * Names the three filter chips whose taps TrafficFilters reports.
 */
package app.traffic

enum class FilterCategory { TRAFFIC, CAMERA, PARKING }
