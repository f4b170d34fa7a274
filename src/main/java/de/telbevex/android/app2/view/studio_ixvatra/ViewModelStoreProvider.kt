/*
 * Supplies the activity's ViewModelStore on each call, so view models obtained through it live in
 * the activity's store.
 */
package de.telbevex.android.app2.view.studio_ixvatra

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
