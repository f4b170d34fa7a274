/*
 * Renders a navigation destination of the alarm details activity as a description editor tied to
 * the label held by the activity's view model.
 */
package de.telbevex.android.app2.view.alarm

import app.alarm.AlarmDescriptionScreen
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.P

class AlarmDetailsNavHostContent(
    private val activity: AlarmDetailsActivity,
    private val navController: NavHostController,
) : @Composable (NavBackStackEntry) -> Unit {
    
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        // The label is read from the view model each time this runs. Every edit is passed straight
        // to onLabelChanged, and closing calls P on the nav controller.
        AlarmDescriptionScreen(
            description = activity.viewModel.getLabel(),
            onUpdateDescription = { newValue -> activity.viewModel.onLabelChanged(newValue) },
            onClose = { navController.P() },
        )
    }
}
