package radios

import media.channel.Channel

/** Uses the channel id as the list item key. */
object ItemKeyFunction : (Channel) -> Any {
    override fun invoke(item: Channel): Any {
        // Ids must be unique within the row, because a lazy list rejects duplicate keys.
        return item.id
    }
}
