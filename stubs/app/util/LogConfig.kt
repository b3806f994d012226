// Stand-in for the Bitmovin analytics SDK's log configuration: the level written to the log.
package app.util

import app.loglevel.LogLevel

object LogConfig {
    var logLevel = LogLevel.ERROR
}
