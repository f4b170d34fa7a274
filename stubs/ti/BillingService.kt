/*
 * Stand-in for the consent SDK's billing service (not served): the SDK reports each settings load
 * to its billing; this stand-in only keeps what it was handed and reports nothing.
 */
package ti

class BillingService {
    val dispatched = mutableListOf<String>()

    fun dispatch(settingsId: String) {
        dispatched += settingsId
    }
}
