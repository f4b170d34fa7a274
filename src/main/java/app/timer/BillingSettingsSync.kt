package app.timer

import ti.BillingService
import uh.SettingsOrchestrator

/** Subscribes to the [settingsOrchestrator]'s event and forwards each value to the [billingService]. */
internal class BillingSettingsSync internal constructor(
    private val billingService: BillingService,
    private val settingsOrchestrator: SettingsOrchestrator
) : () -> Unit {
    /**
     * Each call adds a subscription. No handle is kept, so nothing here unsubscribes.
     */
    override fun invoke() {
        settingsOrchestrator.getEvent().subscribe {
            billingService.dispatch(it)
        }
    }
}
