// Stand-in for the Bitmovin player SDK's internal player events (created, destroyed, errors, warnings, info).
package event

import com.bitmovin.player.api.deficiency.ErrorEvent
import warning.SourceWarningCode
import warning.WarningCode

class DestroyEvent

class InfoEvent(val message: String)

class PlayerActiveEvent

class PlayerErrorEvent(message: String = "") : ErrorEvent(message)

class SourceErrorEvent(message: String = "") : ErrorEvent(message)

class PlayerWarningEvent(val code: WarningCode, val message: String)

class SourceWarningEvent(val code: SourceWarningCode, val message: String)

/** An event of a source that its registry forwards to the player's emitter. */
open class RegistrySourceEvent

class SourceAddedEvent(val source: Any, val index: Int)

class SourceRemovedIndexEvent(val source: Any, val index: Int)

class SourceUnloadedNotification : RegistrySourceEvent()

class EventListener2
/** The player's event emitter under the name the metadata manager takes it by. */
typealias PlayerEventEmitter = emitter.PlayerEventEmitter
/** The player's event bus under the name the cast playback adapter imports. */
typealias EventEmitter2 = EventEmitter

/** The SDK's error event of a player or source failure: its code, message and cause. */
class PlayerAction(val code: Any, val message: String?, val cause: Throwable?)

/** Emitted last when a player session is disposed. */
class PlayerDestroyedEvent

/** A listener of the SDK's events, as the ads requestor takes it. */
interface EventListener
