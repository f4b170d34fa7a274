/*
 * Keeps one layout cache and one resource cache for the whole process; clearCaches empties both
 * together.
 */
package app.ui.firstlayer

import cache.LayoutCache
import cache.ResourceCache

/**
 * Process-wide shared caches.
 */
internal object SharedCaches {
    val firstCache: LayoutCache = LayoutCache()
    val secondCache: ResourceCache = ResourceCache()

    /**
     * Clears both caches.
     */
    fun clearCaches() {
        firstCache.clear()
        secondCache.clear()
    }
}
