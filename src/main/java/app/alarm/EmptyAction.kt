/*
 * A shared no-op action for callers that must pass one.
 */
package app.alarm

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
