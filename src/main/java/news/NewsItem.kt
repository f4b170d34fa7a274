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
)
