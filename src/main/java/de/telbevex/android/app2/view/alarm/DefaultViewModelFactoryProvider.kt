/*
 * Hands out the activity's default view model factory, reading it from the activity each time it
 * is invoked.
 */
package de.telbevex.android.app2.view.alarm

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
