package util

/**
 * Holds the one instance of a class that is built from an argument (usually a Context): the first
 * getInstance call builds it, later calls return the same instance whatever they pass.
 */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private val creator: (A) -> T = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        // Fast path without the lock; @Volatile makes a built instance visible to other threads.
        instance?.let { return it }
        return synchronized(this) {
            // Checked again under the lock, so two racing first calls build only one instance.
            instance ?: creator(arg).also { instance = it }
        }
    }
}
