package app.consent

import androidx.compose.runtime.MutableState
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import org.robolectric.Shadows.shadowOf

/**
 * The consent flags live in a process-wide object; tests put them back to a fresh start's state so
 * later test classes start clean. The maps flag is Compose state written outside a composition:
 * its change is applied here and the main looper run, so Compose's apply dispatch is not dropped
 * with the looper at the test's end (a later Compose test would wait for it forever).
 */
object ConsentTestState {
    fun reset() {
        val type = UsercentricsHelper::class.java
        listOf("googlePlacesStatus", "firebaseStatus").forEach {
            type.getDeclaredField(it).apply { isAccessible = true }.set(UsercentricsHelper, UsercentricsHelper.ConsentStatus.UNDEFINED)
        }
        mapConsent(UsercentricsHelper.ConsentStatus.UNDEFINED)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The places flag as the consent dialog's answer sets it. */
    fun placesConsent(status: UsercentricsHelper.ConsentStatus) =
        UsercentricsHelper::class.java.getDeclaredField("googlePlacesStatus").apply { isAccessible = true }.set(UsercentricsHelper, status)

    /** The maps flag as the consent dialog's answer sets it, applied at once. */
    @Suppress("UNCHECKED_CAST")
    fun mapConsent(status: UsercentricsHelper.ConsentStatus) {
        (UsercentricsHelper::class.java.getDeclaredField("googleMapsStatus\$delegate").apply { isAccessible = true }
            .get(UsercentricsHelper) as MutableState<UsercentricsHelper.ConsentStatus>).value = status
        Snapshot.sendApplyNotifications()
    }
}
