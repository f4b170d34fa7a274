/*
 * Holds a p_2 and a t_2, and each call to a passes that same t_2 to the p_2's d method.
 */
package de.telbevex.android.app2.view.traffic.map

import androidx.lifecycle.p_2
import androidx.lifecycle.t_2
import androidx.lifecycle.d
import x0.b0_2

/**
 * Stop observing lifecycle
 *
 *
 */
class RemoveObserverDisposable(

    private val lifecycle: p_2,
    private val observer: t_2

) : b0_2 {

    override fun a() {

        lifecycle.d(observer)
    }
}
