/*
 * Ignores its argument and always returns null, typed as Void?.
 */
package app.alarm

internal object NullKeyFunction : (Any) -> Void? {
    override fun invoke(p1: Any): Void? {
        return null
    }
}
