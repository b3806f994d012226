// Stand-in for the Bitmovin player SDK's warning helpers: each emits a PlayerWarningEvent on the emitter.
package warnings

import emitter.PlayerEventEmitter
import event.PlayerWarningEvent
import warning.WarningCode

fun warnFeatureUnavailable(emitter: PlayerEventEmitter, message: String) =
    emitter.emit(PlayerWarningEvent(WarningCode.FeatureUnavailable, message))

fun warnIncorrectApiUsage(emitter: PlayerEventEmitter, message: String) =
    emitter.emit(PlayerWarningEvent(WarningCode.IncorrectApiUsage, message))

/** The warning helper under the name the cast playback adapter calls. */
object Warnings {
    fun emitWarning(emitter: event.EventEmitter, message: String) =
        emitter.emit(PlayerWarningEvent(WarningCode.IncorrectApiUsage, message))
}
