/*
 * Root composable content of the alarm details activity: it creates a navigation controller and
 * hands it to the activity's AlarmDetailsNavHost.
 */
package de.telbevex.android.app2.view.alarm

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import i0.l

class AlarmDetailsScreenContent(
    private val activity: AlarmDetailsActivity,
) : @Composable () -> Unit {
    
    @Composable
    override fun invoke() {
        // The remembered controller is kept across recompositions, so its back stack is not reset
        // on redraws.
        val navController = rememberNavController()
        activity.AlarmDetailsNavHost(
            modifier = Modifier.l(),
            navController = navController,
        )
    }
}
