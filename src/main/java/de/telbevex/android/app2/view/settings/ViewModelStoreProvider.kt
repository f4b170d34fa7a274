/*
 * Returns the given activity's own ViewModelStore each time it is invoked.
 */
package de.telbevex.android.app2.view.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
