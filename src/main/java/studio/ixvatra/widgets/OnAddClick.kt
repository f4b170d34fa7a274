/*
 * Does nothing when invoked, so it fills any () -> Unit callback slot harmlessly.
 */
package studio.ixvatra.widgets

object OnAddClick : () -> Unit {
    override fun invoke() {
    }
}
