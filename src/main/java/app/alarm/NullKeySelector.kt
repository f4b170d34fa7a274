package app.alarm

// Gives every list item the same (null) value.
object NullKeySelector : (Any?) -> Nothing? {
    /**
     * With one shared value, no item is distinguished by this selector.
     */
    override fun invoke(item: Any?): Nothing? = null
}
