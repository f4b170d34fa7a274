package news.time

/** When the next local and world news run (texts as the news-time endpoint gives them). */
data class NewsTime(val localNews: String?, val worldNews: String?)

/** A news-time load: the times, or why there are none. */
sealed class NewsTimeResult {
    data class Success(val newsTime: NewsTime) : NewsTimeResult()
    data class Failure(val cause: Throwable) : NewsTimeResult() {
        /**
         * The same object as cause.
         */
        val error: Throwable get() = cause
    }
}
