/*
 * Returns the given activity's default view model factory each time it is invoked, read fresh from
 * the activity.
 */
package de.telbevex.android.app2.view.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
