/*
 * Supplies false as the default Selected value for derived item info.
 */
package app.semantics

internal object StartFlagProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
