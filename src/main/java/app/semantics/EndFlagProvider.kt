/*
 * Supplies false as the default Selected value for converted CollectionItemInfo.
 */
package app.semantics

internal object EndFlagProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
