/*
 * A do-nothing zero-argument handler, so any call to it is ignored.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class ReplyEmptyActionH : () -> Unit {
    override fun invoke() {}
}
