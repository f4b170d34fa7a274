package qh

/** Tells whether a class is in the app. */
class ClassLocator {
    /**
     * Loading also initialises the class, and any failure, not only a missing class, gives false.
     */
    fun exists(name: String): Boolean = runCatching { Class.forName(name) }.isSuccess
}
