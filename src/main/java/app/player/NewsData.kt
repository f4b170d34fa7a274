/*
 * Wraps a single NewsState in a data class, giving it value equality.
 */
package app.player

data class NewsData(val state: NewsState)
