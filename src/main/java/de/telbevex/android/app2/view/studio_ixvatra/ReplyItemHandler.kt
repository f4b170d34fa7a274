/*
 * Accepts a MediaPickerResult and discards it, so a pick causes no change.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class ReplyItemHandler : (MediaPickerResult) -> Unit {
    override fun invoke(it: MediaPickerResult) {}
}
