package radios

/** Content type of every row item: none. */
object NullContentTypeLambda : (Any?) -> Void? {
    /**
     * Returning null gives every item the same content type.
     */
    override fun invoke(item: Any?): Void? = null
}
