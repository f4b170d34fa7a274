/*
 * Checks the cast options the app sets up: the receiver application id comes from the string
 * resource, the receiver app is stopped when a session ends, and the cast media session and
 * notification are both left off.
 */
package de.telbevex.android.media.cast

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.innomos.android.ams.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RadioCastOptionsProviderTest {
    @Test
    fun theCastContextTakesTheAppsOptionsFromTheManifest() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val options = xa.a_2.e(app).castOptions
        assertEquals(app.getString(R.string.cast_receiver_app_id), options.receiverApplicationId)
        assertTrue(options.stopReceiverApplicationWhenEndingSession)
        // The !! makes the test fail with a NullPointerException if no castMediaOptions are set at
        // all, which is a different failure from these flags being wrong.
        assertFalse(options.castMediaOptions!!.mediaSessionEnabled)
        assertNull(options.castMediaOptions!!.notificationOptions)
    }
}
