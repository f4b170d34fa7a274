package tcfields

/** The segments of a TC string. */
enum class TcfSegment { CORE, PUBLISHER_TC, VENDORS_ALLOWED, VENDORS_DISCLOSED }
