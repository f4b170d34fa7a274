/*
 * Adapter: obfuscated `od.a_2` = Play app-update's AppUpdateInfo. `a()` = availableVersionCode,
 * `b()` = installStatus, `e()` = updateAvailability, `c(type)` = isUpdateTypeAllowed.
 */
package od

import com.google.android.play.core.appupdate.AppUpdateInfo

typealias a_2 = AppUpdateInfo

fun AppUpdateInfo.a(): Int = availableVersionCode()

fun AppUpdateInfo.b(): Int = installStatus()

fun AppUpdateInfo.e(): Int = updateAvailability()

fun AppUpdateInfo.c(updateType: Int): Boolean = isUpdateTypeAllowed(updateType)
