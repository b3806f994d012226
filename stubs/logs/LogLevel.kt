// Stand-in for the Bitmovin analytics SDK's log levels.
package logs

enum class LogLevel { DEBUG, INFO, WARN, ERROR }
