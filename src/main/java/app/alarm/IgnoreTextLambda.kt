/*
 * Text callback that discards every string it receives.
 */
package app.alarm

internal object IgnoreTextLambda : (String) -> Unit {
    override fun invoke(p1: String) {
        onText(p1)
    }

    fun onText(pText: String) {}
}
