/*
 * Ignores every invocation, leaving nothing changed when passed as a () -> Unit callback.
 */
package studio.ixvatra.widgets

object OnRemoveClick : () -> Unit {
    override fun invoke() {
    }
}
