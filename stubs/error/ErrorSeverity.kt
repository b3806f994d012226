/* Stand-in for the player analytics' error severity. */
package error

enum class ErrorSeverity
