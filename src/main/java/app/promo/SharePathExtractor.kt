package app.promo

/**
 * Extracts the shared part of a path.
 */
object SharePathExtractor {
    val SHARE_PATTERN = Regex(".*/share/(.*)")

    /**
     * @return The part of [relPath] after `/share/`, or null if it has none.
     */
    fun extractSharePath(relPath: String): String? {
        // The greedy prefix matches the last /share/, so "a/share/b/share/c" gives "c" and
        // "x/share/" gives an empty string.
        return SHARE_PATTERN.find(relPath)?.groups?.get(1)?.value;
    }
}
