package radios

/** Maps a list index to the result of the function for the item at that index. */
class ItemIndexLambda<T>(
    private val key: (T) -> Any?,
    private val list: List<T>,
) : (Int) -> Any? {
    /**
     * The function may return null; an index outside the list throws.
     */
    fun keyAt(index: Int): Any? = key(list[index])

    override fun invoke(index: Int): Any? = keyAt(index)
}
