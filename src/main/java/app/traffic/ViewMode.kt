/*
 * Two display choices, map or list, carrying no extra data.
 */
package app.traffic

enum class ViewMode { Map, List }
