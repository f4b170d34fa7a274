package de.telbevex.android.app2.view.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * When invoked, returns the held activity's viewModelStore as read at that moment.
 */
class ViewModelStoreProvider3(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
