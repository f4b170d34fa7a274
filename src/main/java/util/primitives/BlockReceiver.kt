package util.primitives

/**
 * Sealed, so every subclass must share this package and module.
 */
sealed class BlockReceiver<in T, R> {

    /**
     * Runs the block for [receiver] and returns its result.
     */
    abstract suspend fun run(receiver: T): R


}
