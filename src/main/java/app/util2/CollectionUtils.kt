package app.util2

/**
 * Adds an [element] to list if it's not containing yet
 * @param element will be added if missing
 * @return true if [element] was added and false if not (e.g. already contained [element])
 */
fun <T> MutableList<T>.addIfAbsent(element: T) = if (!contains(element)) add(element) else false

/**
 * @return null if collection is empty otherwise returns collection itself.
 */
fun <T : Collection<*>?> T.nullIfEmpty(): T? {
    // A null receiver short-circuits before isEmpty, so nullable collections are accepted as well.
    return if (this == null || isEmpty()) null else this
}

/**
 * Filters not blank entries
 */
fun <T : CharSequence> Iterable<T>.filterNotBlank(): List<T> = filterNot { it.isBlank() }

/**
 * @param valueToSet if true, it adds value to set, otherwise it removes
 * @return true if value was added or removed, false if it was already present (in case of set) or absent (case of remove)
 */
fun <E> MutableSet<E>.addOrRemove(element: E, valueToSet: Boolean): Boolean {
    // The result mirrors the underlying add or remove; removing an absent element returns false.
    return if (valueToSet) add(element) else remove(element)
}
