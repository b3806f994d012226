// Stand-in for the Bitmovin analytics SDK's log levels.
package app.loglevel

enum class LogLevel { DEBUG, INFO, WARN, ERROR }
