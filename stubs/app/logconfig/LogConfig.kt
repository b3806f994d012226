// Stand-in for the Bitmovin player SDK's log configuration (merged by kind): where its loggers write.
package app.logconfig

class LogConfig(val kind: Int) {
    val sink = mutableListOf<String>()
}
