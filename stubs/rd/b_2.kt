/*
 * Adapter: obfuscated `rd.b_2` = Play app-update's InstallStateUpdatedListener; the state's `c()` =
 * installStatus.
 */
package rd

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

typealias b_2 = InstallStateUpdatedListener

fun InstallState.c(): Int = installStatus()
