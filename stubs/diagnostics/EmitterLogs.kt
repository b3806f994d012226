// Stand-in for the Bitmovin player SDK's logging through the event emitter: a warning goes out as a warning event.
package diagnostics

import emitter.EventEmitter2

object EmitterLogs {
    class Warning(val message: String)

    fun warn(emitter: EventEmitter2, message: String) = emitter.emit(Warning(message))
}
