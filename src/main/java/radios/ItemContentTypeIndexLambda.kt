package radios

/** Maps a list index to the content type of the item at that index. */
class ItemContentTypeIndexLambda<T>(
    private val contentType: (T) -> Any?,
    private val list: List<T>,
) : (Int) -> Any? {
    /**
     * Same bounds rule as the key lookup: the index must be below the list size.
     */
    fun contentTypeAt(index: Int): Any? = contentType(list[index])

    override fun invoke(index: Int): Any? = contentTypeAt(index)
}
