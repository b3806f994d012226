/* Stand-in for the player SDK's report sink that the live playback component is given. */
package report

class ReportSink
