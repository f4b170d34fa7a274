package cache

/** Views of the banner's layers kept for reuse, by key. */
class LayoutCache {
    private val entries = HashMap<String, Any>()
    /**
     * Empties the map in place; the cache object stays usable afterwards.
     */
    fun clear() = entries.clear()
}
