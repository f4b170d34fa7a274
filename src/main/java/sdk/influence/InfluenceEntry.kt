/*
 * Open base type pairing an influence id string with a Channel.
 */
package sdk.influence

import influence.Channel

open class InfluenceEntry(val influenceId: String, val channel: Channel) {
}
