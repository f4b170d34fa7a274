package app.alarm

// Maps a list index to the selector's value for the item at that index.
class IndexKeyMapper(
    private val keySelector: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    /**
     * Throws if index is outside items.
     */
    override fun invoke(index: Int): Any? = keySelector(items[index])
}
