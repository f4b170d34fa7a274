package cache

/** Images and fonts the banner loaded, by address. */
class ResourceCache {
    /**
     * The raw bytes stay in memory until clear() empties the map.
     */
    private val entries = HashMap<String, ByteArray>()
    fun clear() = entries.clear()
}
