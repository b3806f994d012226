/* Stand-in for the player SDK's internal error codes. */
package errorcode

enum class ErrorCode { General }
