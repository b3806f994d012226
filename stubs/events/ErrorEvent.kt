/* Stand-in for the player SDK's internal error event: its code, message and data. */
package events

class ErrorEvent(val code: errorcode.ErrorCode, val message: String, val data: Any?)
