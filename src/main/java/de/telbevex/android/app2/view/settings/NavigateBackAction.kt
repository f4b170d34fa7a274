/*
 * Callback that hands each invocation to the settings activity's navigateBack.
 */
package de.telbevex.android.app2.view.settings

class NavigateBackAction(private val activity: SettingsActivity) : Function0<Unit> {
    override fun invoke() {
        activity.navigateBack()
    }
}
