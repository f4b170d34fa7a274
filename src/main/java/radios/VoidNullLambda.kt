package radios

/** Content type of every channel item: none. */
object VoidNullLambda : (Any?) -> Void? {
    /**
     * Null for every item means all channel items share one content type.
     */
    override fun invoke(item: Any?): Void? = null
}
