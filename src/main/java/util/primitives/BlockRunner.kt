package util.primitives

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Result that wraps the coroutine suspension marker. */
val sharedMarker = Result.success<Any>(COROUTINE_SUSPENDED)


/**
 * Hands block and value to BlockCoroutine and returns what start yields.
 */
fun <T, R> SuspendingBlock<T, R>.callBlock(value: T): R {
    return BlockCoroutine(block, value).start()
}
