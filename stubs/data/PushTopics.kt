/*
 * Stand-in for the push service's topic subscription (push is not served here): the settings'
 * breaking-news switch subscribes the device to local breaking news, or unsubscribes it. It records
 * the tag in the app's settings file under local_breakingnews, where the settings screen reads the
 * subscription back; no push arrives.
 */
package data

import android.content.Context
import app.repo.ConnectivityMonitor

object PushTopics {
    fun subscribe(context: Context) {
        ConnectivityMonitor(context).localBreakingNews = true
    }

    fun unsubscribe(context: Context) {
        ConnectivityMonitor(context).localBreakingNews = false
    }
}
