package util

object ListUtils {
    /**
     * A null list counts as empty.
     */
    fun isEmpty(list: List<*>?): Boolean = list.isNullOrEmpty()
}

/** A selector is offered only when there is more than one entry to choose from. */
fun List<*>.hasChoices(): Boolean = size > 1
