/*
 * The player SDK's event emitter and warning event under the names that its IMA module
 * (ads/ima) uses.
 */
package events

typealias EventEmitter2 = emitter.EventEmitter2

/** A warning of the IMA module: its code and message. */
class WarningEvent(val code: deficiency.WarningCode, val message: String)
