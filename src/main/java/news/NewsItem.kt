package news

/**
 * parseResponse never passes shouldShow, so items built there keep true.
 */
data class NewsItem(
    val title: String?,
    val message: String,
    val startTime: Long,
    val endTime: Long,
    val hash: Int,
    val shouldShow: Boolean = true
) {
    /** Items are told apart by their hash. */
    val id: Int get() = hash
}
