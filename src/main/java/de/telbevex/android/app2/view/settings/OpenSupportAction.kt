/*
 * Callback that hands each invocation to the settings activity's openSupport.
 */
package de.telbevex.android.app2.view.settings

class OpenSupportAction(private val activity: SettingsActivity) : Function0<Unit> {
    override fun invoke() {
        activity.openSupport()
    }
}
