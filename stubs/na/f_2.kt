/*
 * Adapter: `na.f_2` is ExoPlayer's PlayerNotificationManager (served, exoplayer-ui 2.19.1); only its
 * NotificationListener is named by the callers: `f_2.g_2`, a onNotificationPosted,
 * b onNotificationCancelled.
 */
package na

import android.app.Notification
import com.google.android.exoplayer2.ui.PlayerNotificationManager

class f_2 private constructor() {
    interface g_2 : PlayerNotificationManager.NotificationListener {
        fun a(notificationId: Int, notification: Notification, ongoing: Boolean)
        fun b(notificationId: Int, dismissedByUser: Boolean)

        override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) =
            a(notificationId, notification, ongoing)
        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) = b(notificationId, dismissedByUser)
    }
}
