/*
 * Starting the application must leave AMSApp as its own singleton, take the push library's app id
 * from the resources, and store the snow-and-ice alarm cleanup flag in the preferences named after
 * the package.
 */
package de.telbevex.android.app2.view

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.innomos.android.ams.R
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AMSAppTest {

    @Test
    fun startSetsUpPushAndCleansUpOnce() {
        val app = ApplicationProvider.getApplicationContext<AMSApp>()
        assertSame(app, AMSApp.getInstance())
        assertEquals(app.getString(R.string.one_signal_app_id), OneSignal.appId)
        val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("snow_and_ice_alarms_deleted", false))
    }
}
