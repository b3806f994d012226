// Stand-in for the Bitmovin player SDK's tagged logger: keeps what it is told in its sink.
package app.logger

import app.logconfig.LogConfig

class Logger(val tag: String, val parent: Logger?, val config: LogConfig, val sink: MutableList<String>) {
    fun log(message: String) {
        sink += "$tag: $message"
    }
}
