package util.primitives

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

/**
 * Runs a [SuspendingBlock]'s block for a value, with itself as the block's receiver: [run] calls the
 * block again for another value (a recursive step), [start] runs it for the first value and returns
 * its result.
 */
internal class BlockCoroutine<T, R>(
    private val block: suspend BlockReceiver<T, R>.(T) -> R,
    private val value: T,
) : BlockReceiver<T, R>() {

    /**
     * The recursive step runs as a plain suspend call inside the same coroutine.
     */
    override suspend fun run(receiver: T): R = block(this, receiver)

    fun start(): R {
        var result: Result<R>? = null
        // There is no dispatcher, so the block runs on this thread. If it never suspends, result
        // is set before startCoroutine returns.
        suspend { block(this, value) }.startCoroutine(Continuation(EmptyCoroutineContext) { result = it })
        // A null result means the block suspended. An exception thrown by the block is rethrown by
        // getOrThrow.
        return checkNotNull(result) { "the block suspended outside its receiver" }.getOrThrow()
    }
}
