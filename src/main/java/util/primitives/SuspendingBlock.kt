/*
 * Holds a suspending lambda that runs with a BlockReceiver as receiver and a T argument.
 */
package util.primitives

class SuspendingBlock<T, R>(
    val block: suspend BlockReceiver<T, R>.(T) -> R
)
