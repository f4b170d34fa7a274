/*
 * Stand-in for the Google Play services maps runtime, which BitmapDescriptorFactory needs and which
 * can't run here: a descriptor factory whose descriptors simply wrap what they were made from
 * (the bitmap, resource id, ...). Started by the stand-in GoogleMap, as a real map view would.
 */
package vg

import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.lang.reflect.Proxy

internal object MapsRuntime {
    private var started = false

    @Synchronized
    fun start() {
        if (started) return
        val factory = Proxy.newProxyInstance(zzi::class.java.classLoader, arrayOf(zzi::class.java)) { _, method, args ->
            if (method.name == "asBinder") null else ObjectWrapper.wrap(args?.firstOrNull() ?: method.name)
        } as zzi
        BitmapDescriptorFactory.zza(factory)
        started = true
    }
}
