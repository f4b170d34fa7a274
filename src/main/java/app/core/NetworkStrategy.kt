package app.core

/** Tells a caching repository to answer from its cache without asking the server. */
interface NetworkStrategy {
    fun shouldUseCache(): Boolean
}
