/*
 * Holds three prebuilt composable lambdas that draw parts of the connect-device UI with fixed
 * inputs: a footer item, and the device screen in the disconnected and connected states. Each
 * lambda follows the same pattern. It skips when the composer allows it; otherwise it wraps one
 * ConnectDeviceUi call in optional trace events. All three read the shared ConnectDeviceUi.devices
 * list, so changing that list changes what each one shows.
 */
package app.cast

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import cq.a0_2

import j0.h_2

import app.cast2.ChromeCastManager
import app.compose.composableLambdaAs

object ConnectComposables {

  /**
   * The h_2 argument is ignored, so every item slot that uses this lambda draws the same footer
   * entry.
   */
  val itemContent: (h_2, Composer, Int) -> Unit = composableLambdaInstance(-40566221, false) {
        _: h_2, composer: Composer, changed: Int ->
    // Skip when the inputs are unchanged and the composer allows skipping
    if ((changed and 0x51) == 16 && composer.skipping) {
      // Skipping keeps the output from the last composition of this group instead of emitting it
      // again.
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        // Start and end are each guarded by the same tracing check, so a started trace event is
        // always closed after the UI call.
        traceEventStart(
          -40566221,
          changed,
          -1,
          "de.telbevex.android.app2.view.player.connect.ComposableSingletons\$ConnectDeviceActivityKt.lambda-1.<anonymous> (ConnectDeviceActivity.kt:118)"
        )
      }
      ConnectDeviceUi.footerItemEntry(composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }.let { composableLambdaAs<(h_2, Composer, Int) -> Unit>(it) }

  val disconnectedContent: (Composer, Int) -> Unit = composableLambdaInstance(-1431587319, false) {
        composer: Composer, changed: Int ->
    // Skip when the inputs are unchanged and the composer allows skipping
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(
          -1431587319,
          changed,
          -1,
          "de.telbevex.android.app2.view.player.connect.ComposableSingletons\$ConnectDeviceActivityKt.lambda-2.<anonymous> (ConnectDeviceActivity.kt:260)"
        )
      }
      // The disconnected preview passes no selected device, the full device list, false and two
      // no-op callbacks.
      ConnectDeviceUi.connectDeviceScreenEntry(
        ChromeCastManager.ConnectionState.DISCONNECTED,
        null,
        ConnectDeviceUi.devices, false,
        { }, { },
        composer, 224822, 0
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as (Composer, Int) -> Unit

  val connectedContent: (Composer, Int) -> Unit = composableLambdaInstance(1885155956, false) {
        composer: Composer, changed: Int ->
    // Skip when the inputs are unchanged and the composer allows skipping
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(
          1885155956,
          changed,
          -1,
          "de.telbevex.android.app2.view.player.connect.ComposableSingletons\$ConnectDeviceActivityKt.lambda-3.<anonymous> (ConnectDeviceActivity.kt:278)"
        )
      }
      // Unlike the disconnected variant, the second and third arguments are both derived from
      // ConnectDeviceUi.devices through a0_2 calls, the third with the extra argument 5.
      ConnectDeviceUi.connectDeviceScreenEntry(
        ChromeCastManager.ConnectionState.CONNECTED, a0_2.a0(ConnectDeviceUi.devices),
        a0_2.B0(ConnectDeviceUi.devices, 5), false, { }, { },
        composer, 224838, 0
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as (Composer, Int) -> Unit
}
