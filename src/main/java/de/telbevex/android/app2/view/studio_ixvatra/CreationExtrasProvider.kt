/*
 * Supplies CreationExtras for a view model lookup, using the optional producer's result and
 * otherwise the activity's defaults.
 */
package de.telbevex.android.app2.view.studio_ixvatra

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        // The fallback applies only when no producer was given, because the producer's return type
        // is non-null.
        return extras ?: activity.defaultViewModelCreationExtras
    }
}
