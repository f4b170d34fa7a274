/*
 * Holds the parsed news items together with an optional link to the full news.
 */
package news

data class NewsList(val items: List<NewsItem>, val newsUrl: String?)
