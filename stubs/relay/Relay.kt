/* Stand-in for the Bitmovin player SDK's relay parts (package relay), as the player graphs call it. */
package relay

class ContextRelayConfig
class ContextEventRelay(val eventEmitter: event.EventEmitter2, val store: contexts.ContextStore, val config: ContextRelayConfig)

class AdEventRelay(val eventEmitter: Any?)
