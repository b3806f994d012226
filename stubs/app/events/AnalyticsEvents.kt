// Stand-in for the Bitmovin player SDK's events that its merged actions handle: an ad quartile, a forwarded source event, a warning.
package app.events

import app.playerad.PlayerAdQuartile
import app.warning.WarningType

class AdQuartileEvent(val quartile: PlayerAdQuartile)

/** A source event that the registry forwards to the player. */
typealias ForwardedEvent = event.RegistrySourceEvent

class WarningEvent(val type: WarningType, val message: String)
