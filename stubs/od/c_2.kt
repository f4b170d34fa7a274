/*
 * Stand-in and adapter for Play in-app updates (com.google.android.play:app-update), called under
 * obfuscated names. `c_2.a(context)` = AppUpdateManagerFactory.create: there is no Play Store here,
 * so it hands out the library's own FakeAppUpdateManager, which answers "no update available" until
 * a test says otherwise; the last one made is kept in [c_2.last].
 * Manager members: `b()` = getAppUpdateInfo, `c(info, type, activity, code)` =
 * startUpdateFlowForResult, `e(l)` = registerListener, `d(l)` = unregisterListener,
 * `a()` = completeUpdate. Task member: `f {}` = addOnSuccessListener.
 */
package od

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener

object c_2 {
    @Volatile
    var last: FakeAppUpdateManager? = null
        private set

    fun a(context: Context): AppUpdateManager = FakeAppUpdateManager(context).also { last = it }
}

fun AppUpdateManager.b() = appUpdateInfo

fun AppUpdateManager.c(info: a_2, updateType: Int, activity: Activity, requestCode: Int): Boolean =
    startUpdateFlowForResult(info, updateType, activity, requestCode)

fun AppUpdateManager.e(listener: InstallStateUpdatedListener) = registerListener(listener)

fun AppUpdateManager.d(listener: InstallStateUpdatedListener) = unregisterListener(listener)

fun AppUpdateManager.a() = completeUpdate()

fun <T> Task<T>.f(listener: (T) -> Unit): Task<T> = addOnSuccessListener { listener(it) }
