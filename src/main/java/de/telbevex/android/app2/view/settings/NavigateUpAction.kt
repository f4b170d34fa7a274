/*
 * Callback that pops one destination from the given controller with navigateUp.
 */
package de.telbevex.android.app2.view.settings

import androidx.navigation.NavHostController

class NavigateUpAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navController.navigateUp()
    }
}
