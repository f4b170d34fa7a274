package app.traffic

/** Whether a speed camera was reported by this station (CURRENT), by another one (OTHER), or is not a camera. */
enum class City { UNKNOWN, CURRENT, OTHER }
