/*
 * Feeds simulated fixes to the shadow LocationManager and records the Location extra of every
 * broadcast LocationService sends on its action. Each event is followed by idling the main looper,
 * so queued callbacks and broadcasts run before the last recorded entry is checked.
 */
package de.telbevex.android.app.services

import android.Manifest
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationServiceTest {

    /**
     * Action and extra key of LocationService's broadcasts: the receiver filters on the first and
     * reads the second.
     */
    private val action = "com.innomos.android.ams.services.LocationService.action"
    private val positionKey = "com.innomos.android.ams.services.LocationService.position"

    /**
     * Only the latitude and time vary, so the latitude shows which fix was broadcast.
     */
    private fun fix(provider: String, lat: Double, time: Long) = Location(provider).apply {
        latitude = lat
        longitude = 8.38
        this.time = time
        // The nanos come from the same ms value (1_000_000 ms gives 1e12 ns), so both clocks show
        // the same gap between fixes.
        elapsedRealtimeNanos = time * 1_000_000
    }

    @Test
    fun broadcastsTheNewestPositionAndAnswersGetPosition() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val broadcast = mutableListOf<Location?>()
        // Registered before the service is created, so no broadcast is missed. An intent without
        // the extra is ignored, and a null Location is recorded as null.
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.hasExtra(positionKey)) broadcast += intent.getParcelableExtra<Location>(positionKey)
            }
        }, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
        val service = Robolectric.buildService(LocationService::class.java).create()
        val idle = { shadowOf(Looper.getMainLooper()).idle() }

        // The GPS fix at 1_000_000 ms becomes the stored position.
        val gps = fix(LocationManager.GPS_PROVIDER, 51.90, 1_000_000)
        shadowOf(locationManager).simulateLocation(gps)
        idle()
        assertEquals(51.90, broadcast.last()!!.latitude, 1e-9)

        // A network fix older than the stored one does not replace it ...
        shadowOf(locationManager).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 51.80, 1_000_000 - 100_000))
        idle()
        // 900_000 ms is 100 s older than the stored fix, so 51.90 stays.
        assertEquals(51.90, broadcast.last()!!.latitude, 1e-9)
        // ... one more than 80 s newer does.
        shadowOf(locationManager).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 51.95, 1_000_000 + 100_000))
        idle()
        // 1_100_000 ms is 100 s newer, past 80 s, so 51.95 wins.
        assertEquals(51.95, broadcast.last()!!.latitude, 1e-9)

        // The count taken before the command shows that the request yields exactly one more
        // broadcast.
        val count = broadcast.size
        app.sendBroadcast(Intent(action).setPackage(app.packageName)
            .putExtra("com.innomos.android.ams.services.LocationService.command", "com.innomos.android.ams.services.LocationService.get_position"))
        idle()
        assertEquals(count + 1, broadcast.size)
        assertEquals(51.95, broadcast.last()!!.latitude, 1e-9)

        // Stopping tells listeners that the position is gone.
        service.destroy()
        idle()
        // Destroy broadcasts a null position extra.
        assertNull(broadcast.last())
    }
}
