package app.consent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.Snapshot

/**
 * The consent flags live in a process-wide object; tests put them back to a fresh start's state so
 * later test classes start clean. The maps flag is Compose state written outside a composition:
 * its pending change is applied here, or a later Compose test would wait for it forever.
 */
object ConsentTestState {
    @Suppress("UNCHECKED_CAST")
    fun reset() {
        val type = UsercentricsHelper::class.java
        (type.getDeclaredField("googleMapsStatus\$delegate").apply { isAccessible = true }.get(UsercentricsHelper)
            as MutableState<UsercentricsHelper.ConsentStatus>).value = UsercentricsHelper.ConsentStatus.UNDEFINED
        listOf("googlePlacesStatus", "firebaseStatus").forEach {
            type.getDeclaredField(it).apply { isAccessible = true }.set(UsercentricsHelper, UsercentricsHelper.ConsentStatus.UNDEFINED)
        }
        Snapshot.sendApplyNotifications()
    }
}
