/*
 * Supplies lazy-list keys by position: header entries are keyed by their title and item entries by
 * their spot id.
 */
package app.traffic

import kotlinx.collections.immutable.ImmutableList
import app.consent.CrashReporter

class TrafficItemKeyProvider(
    private val items: ImmutableList<ListEntry>
) : (Int) -> Any {
    override fun invoke(position: Int): Any {
        // Plain list indexing, so a position outside items throws.
        val item = items[position]
        val key: Any = when (item) {
            is ListEntry.Header -> {
                item.title
            }

            is ListEntry.Item -> {
                item.spot.id
            }
        }

        if (key == 1000) {
            CrashReporter.log("Item with key == 1000. item: $item")
        }

        return key
    }
}
