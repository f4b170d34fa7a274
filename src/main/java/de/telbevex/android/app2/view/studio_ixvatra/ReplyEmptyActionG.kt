/*
 * A stateless callback; calling invoke performs no work and returns Unit.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class ReplyEmptyActionG : () -> Unit {
    override fun invoke() {}
}
