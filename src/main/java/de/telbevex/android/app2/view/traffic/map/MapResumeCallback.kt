/*
 * Hands the c_2 passed to a back to the waiting coroutine, turning the g_2 callback into a
 * suspended result.
 */
package de.telbevex.android.app2.view.traffic.map

import cc.c_2
import cc.g_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Google Map callback
 *
 *
 */
internal class MapResumeCallback(

    private val continuation: Continuation<c_2>

) : g_2 {

    override fun a(map: c_2) {

        continuation.resume(map)
    }
}
