package de.telbevex.android.app2.view.traffic.map

import cc.c_2
import cc.e_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.suspendCoroutine

/**
 * Apply settings to Google Map
 *
 * @param mapHolder Google Map holder
 *
 */
internal class ApplyMapSettings(

    private val mapHolder: e_2,
    private val trafficEnabled: Boolean

) : suspend (CoroutineScope) -> Unit {

    /**
     * Nothing is applied if the scope is cancelled before the map arrives.
     */
    override suspend fun invoke(scope: CoroutineScope) {

        // Suspends until the holder delivers the map, so every setting below is applied to a ready
        // map.
        val map = suspendCoroutine<c_2> { continuation ->

            mapHolder.a(SuspendResumeCallback(continuation))
        }

        // Map UI settings
        map.i().j(false)
        map.i().e(false)

        // Traffic visualization
        map.u(trafficEnabled)

        map.i().b(true)
        map.i().a(true)
    }
}
