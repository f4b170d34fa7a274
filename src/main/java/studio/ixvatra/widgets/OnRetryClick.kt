/*
 * An empty () -> Unit callback: each invoke call returns at once without doing anything.
 */
package studio.ixvatra.widgets

object OnRetryClick : () -> Unit {
    override fun invoke() {
    }
}
