/*
 * Stand-in for androidx.car.app's CarConnection (the car app library is not served, and a car head
 * unit can't be had here). It reports the connection type as LiveData; no head unit is connected
 * unless something (a test standing in for the car) sets [type] through [connect].
 */
package androidx.car.app.connection

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The context is ignored; the library uses it to detect the car.
 */
class CarConnection(@Suppress("UNUSED_PARAMETER") context: Context) {
    val type: LiveData<Int> get() = connectionType

    companion object {
        const val CONNECTION_TYPE_NOT_CONNECTED = 0
        const val CONNECTION_TYPE_NATIVE = 1
        const val CONNECTION_TYPE_PROJECTION = 2

        private val connectionType = MutableLiveData(CONNECTION_TYPE_NOT_CONNECTED)

        /** What a head unit would report: one of the CONNECTION_TYPE values. */
        fun connect(type: Int) = connectionType.postValue(type)
    }
}
