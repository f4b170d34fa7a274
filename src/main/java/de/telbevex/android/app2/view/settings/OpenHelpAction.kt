/*
 * Callback that hands each invocation to the settings activity's openHelp.
 */
package de.telbevex.android.app2.view.settings

class OpenHelpAction(private val activity: SettingsActivity) : Function0<Unit> {
    override fun invoke() {
        activity.openHelp()
    }
}
