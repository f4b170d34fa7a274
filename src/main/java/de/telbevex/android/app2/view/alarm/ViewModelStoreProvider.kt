/*
 * Returns the activity's view model store on each call, for places that need a store supplier.
 */
package de.telbevex.android.app2.view.alarm

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
