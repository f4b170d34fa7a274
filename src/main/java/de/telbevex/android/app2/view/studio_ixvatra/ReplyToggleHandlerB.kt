/*
 * It drops both true and false alike, and its invoke body is empty.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class ReplyToggleHandlerB : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {}
}
