/* The Bitmovin player SDK's per-source context that its subtitle collector is built with, and a stand-in for its playback source. */
package source

/** The context EventCollector's kind-1 constructor takes: the subtitle track controller (app/playback/ads/SubtitleTrackCollector.kt). */
typealias SourceContext = app.subtitles.SubtitleTrackController

/**
 * Stand-in for the Bitmovin player SDK's playback source, which its source listeners extend: its id, the config it
 * was made from, its live time-shift options and what is attached to it while loaded (its metadata tracker).
 */
interface PlaybackSource {
    val id: String
    val config: com.bitmovin.player.api.source.SourceConfig
    val liveConfig: LiveTimeShiftOptions
    val attachment: SourceAttachment?
}

/** A source's live options: d the time-shift bound (seconds) that the live time-shift source checks against. */
class LiveTimeShiftOptions(@JvmField val d: Double = 0.0)

