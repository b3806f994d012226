// Stand-in for the Bitmovin analytics SDK's log settings (the level it logs at).
package logconfig

import logs.LogLevel

object LogSettings {
    var level: LogLevel = LogLevel.INFO
}
