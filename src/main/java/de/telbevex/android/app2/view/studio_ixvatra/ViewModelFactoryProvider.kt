/*
 * Supplies the activity's default ViewModelProvider.Factory, reading it from the activity on each
 * call rather than caching it.
 */
package de.telbevex.android.app2.view.studio_ixvatra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
   override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
