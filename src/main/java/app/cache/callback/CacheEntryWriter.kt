/*
 * Declares one callback that stores a JSON payload under a link type and an identifier.
 */
package app.cache.callback

import app.ui.firstlayer.LinkType

interface CacheEntryWriter {
    fun write(type: LinkType, normalizedIdentifier: String, payloadJson: String)
}
