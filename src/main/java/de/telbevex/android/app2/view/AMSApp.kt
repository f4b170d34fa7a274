/*
 * Holds a process-wide reference to the application and a shared MeasurementTracker, and tracks
 * activities in a weak-keyed map. Because the init block assigns instance, getApp creates an
 * AMSApp only when none exists. onCreate runs startup setup in order and ends with a one-time
 * alarm cleanup.
 */
package de.telbevex.android.app2.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application

import ce.Initializer

import com.innomos.android.ams.R
import com.onesignal.OneSignal

import java.util.WeakHashMap

import je.FirebaseCrashlytics
import je.e

import alarm.sound.AlarmCleaner

import app.consent.UsercentricsHelper

import wn.MeasurementTracker

class AMSApp : Application() {

    companion object Statics {

        private val activities = WeakHashMap<Activity, Any?>()
        @Volatile
        lateinit var instance: AMSApp
            private set

        @Volatile
        @SuppressLint("StaticFieldLeak")
        lateinit var measurement: MeasurementTracker

        @JvmStatic
        fun getApp(): AMSApp {
            // The check is repeated under a class lock so concurrent callers create at most one
            // instance. @Volatile makes the assignment from init visible to other threads.
            if (!::instance.isInitialized) {
                synchronized(AMSApp::class.java) {
                    if (!::instance.isInitialized) AMSApp()
                }
            }
            return instance
        }

        @JvmName("instanceOrCreate")
        fun getInstance(): AMSApp = getApp()

        @JvmStatic
        fun hasResumedActivities(): Boolean {
            // True while at least one activity passed to addActivity has been neither removed nor
            // garbage collected.
            return getActivities().isNotEmpty();
        }

        fun getActivities(): WeakHashMap<Activity, Any?> = activities
        fun addActivity(activity: Activity) {
            getActivities()[activity] = null
        }
        fun removeActivity(activity: Activity) {
            getActivities().remove(activity)
        }

    }

    init {
        instance = this
    }

    fun deleteSnowAndIceAlarmsOnce() {
        val prefs = getSharedPreferences(packageName, MODE_PRIVATE)
        // The flag is saved only after deleteAlarms returns, so a cleanup that throws is retried
        // on the next start. apply writes the flag asynchronously.
        if (!prefs.getBoolean("snow_and_ice_alarms_deleted", false)) {
            AlarmCleaner(this).deleteAlarms()
            prefs.edit().putBoolean("snow_and_ice_alarms_deleted", true).apply()
        }
    }

    override fun onCreate() {
        super.onCreate()
        measurement = MeasurementTracker(this)

        Initializer.start(this)

        // Prevent uncaught exceptions to be submitted
        FirebaseCrashlytics.a().e(false)

        // initialize Usercentrics
        UsercentricsHelper.initialize(this)

        //OneSignal Push Notifications
        OneSignal.L0(this)
        OneSignal.F1(false);
        OneSignal.C1(getString(R.string.one_signal_app_id));

        deleteSnowAndIceAlarmsOnce()

    }
}
