package app.main

/** One breaking-news item as the player panel shows it; [newsUrl] is opened on a tap. */
data class BreakingNewsUiState(
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val newsUrl: String?,
)
