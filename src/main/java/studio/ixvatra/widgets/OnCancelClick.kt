/*
 * Invoking it has no effect, so it suits any () -> Unit callback parameter.
 */
package studio.ixvatra.widgets

object OnCancelClick : () -> Unit {
    override fun invoke() {
    }
}
