/*
 * Yields CreationExtras when invoked, calling the optional producer if one is set and otherwise
 * falling back to the activity's defaultViewModelCreationExtras.
 */
package de.telbevex.android.app2.view.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return this.extrasProducer?.let { it() } ?: activity.defaultViewModelCreationExtras
    }
}
