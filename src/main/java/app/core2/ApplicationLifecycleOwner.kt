/*
 * Exposes one app-wide Lifecycle that reports whether any of this app's activities are started.
 * attach posts ON_CREATE, seeds the started count from the running task, and then registers for
 * activity callbacks. The start and stop callbacks then keep that count, posting ON_START when it
 * leaves zero and ON_STOP when it returns to zero. Events reach the registry on the main thread.
 * Activities recreated for a navigation or orientation change are tracked so that recreation does
 * not look like leaving and returning.
 */
package app.core2

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.util.Collections
import kotlin.math.max

class ApplicationLifecycleOwner : LifecycleOwner, androidx.lifecycle.w_2, Application.ActivityLifecycleCallbacks {
	private val lifecycleRegistry = LifecycleRegistry(this)
	/**
	 * Holds activities recreated by a config change; each is removed at its next start, so that
	 * start does not count twice.
	 */
	private val configChangingActivities = Collections.synchronizedList(mutableListOf<Activity>())
	/**
	 * Holds the number of counted started activities; moving between 0 and 1 triggers the ON_START
	 * or ON_STOP event.
	 */
	private var startedCount = 0

	fun attach(context: Context) {
		try {
			// dispatch the created event
			postLifecycleEvent(Lifecycle.Event.ON_CREATE)

			// determine if the application is in foreground
			startedCount = countRunningActivities(context)
			// For example, if the top task belongs to this package and holds 2 activities, the
			// count starts at 2 and ON_START is posted right away.
			if (startedCount > 0) postLifecycleEvent(Lifecycle.Event.ON_START)

			// register activity lifecycle callbacks
			val application = context.applicationContext as? Application
				?: throw IllegalStateException("Context is not an Application")

			// Registration comes last, so any exception above skips it and is only logged.
			application.registerActivityLifecycleCallbacks(this)
		} catch (e: Exception) {
			AppLogger.create("ApplicationLifecycleOwner")
				.errorWith(e, "Error while tracking lifecycle.")
		}
	}

	override val lifecycle: Lifecycle
		get() = lifecycleRegistry

	override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
		if (bundle != null) {
			val flags = bundle.getInt(BUNDLE_STATE_CONFIGURATION_CHANGES, 0)
			// The flag is present only if onActivitySaveInstanceState saw the earlier instance
			// stopping for a config change.
			if (hasConfigChangeFlag(flags)) configChangingActivities.add(activity)
		}
	}

	override fun onActivityStarted(activity: Activity) {
		if (!configChangingActivities.contains(activity)) {
			if (startedCount == 0) postLifecycleEvent(Lifecycle.Event.ON_START)
			startedCount++
		} else configChangingActivities.remove(activity)
	}

	override fun onActivityStopped(activity: Activity) {
		val flags = activity.changingConfigurations
		// A stop caused by a config change leaves the count alone, which matches the start that
		// onActivityStarted skips.
		if (!hasConfigChangeFlag(flags)) {
			// The count is clamped so it never drops below 0.
			startedCount = max(0, startedCount - 1)
			if (startedCount == 0) postLifecycleEvent(Lifecycle.Event.ON_STOP)
		}
	}

	override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
		val flags = activity.changingConfigurations
		if (hasConfigChangeFlag(flags)) bundle.putInt(BUNDLE_STATE_CONFIGURATION_CHANGES, flags)
	}

	override fun onActivityResumed(activity: Activity) {}
	override fun onActivityPaused(activity: Activity) {}
	override fun onActivityDestroyed(activity: Activity) {}

	private fun postLifecycleEvent(event: Lifecycle.Event) {
		try {
			// LifecycleRegistry must be driven from the main thread, and posting to one looper
			// keeps the events in order.
			Handler(Looper.getMainLooper()).post {
				lifecycleRegistry.handleLifecycleEvent(event)
			}
		} catch (e: Exception) {
			AppLogger.create("ApplicationLifecycleOwner")
				.errorWith(e, "Error while tracking lifecycle.")
		}
	}

	private fun hasConfigChangeFlag(flags: Int): Boolean {
		return listOf(
			ActivityInfo.CONFIG_NAVIGATION, ActivityInfo.CONFIG_ORIENTATION
		).any { (flags and it) == it }
	}

	private fun countRunningActivities(context: Context): Int {
		return try {
			val activityManager = context.getSystemService(
				Context.ACTIVITY_SERVICE
			) as ActivityManager
			var count = 0

			// Only the top task is checked; its activity count is used when its base activity is
			// in this package, otherwise the count is 0, and any failure also gives 0.
			for (taskInfo in activityManager.getRunningTasks(1))
			if (taskInfo.baseActivity!!.packageName == context.packageName) count =
				taskInfo.numActivities

			count
		} catch (e: Exception) {
			AppLogger.create("ApplicationLifecycleOwner")
				.errorWith(e, "Error while tracking lifecycle.")
			0
		}
	}

	companion object {
		private const val BUNDLE_STATE_CONFIGURATION_CHANGES = "flag_configuration_changes"
	}
}
