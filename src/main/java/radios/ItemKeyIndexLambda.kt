package radios

/** Maps a list index to the key of the item at that index. */
class ItemKeyIndexLambda<T>(
    private val key: (T) -> Any,
    private val list: List<T>,
) : (Int) -> Any {
    /**
     * Throws if the index is outside the list; the caller passes the list size as the item count.
     */
    fun keyAt(index: Int): Any = key(list[index])

    override fun invoke(index: Int): Any = keyAt(index)
}
