/*
 * A String callback that ignores its argument, so text input goes nowhere.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class ReplyTextHandlerA : (String) -> Unit {
    override fun invoke(it: String) {}
}
