// Stand-in for the Bitmovin player SDK's processor of renderer reports: keeps the listener it is given.
package playback.exoplayer

class RendererReportProcessor {
    var listener: Any? = null
}
