/* Stand-in for the player SDK's live playback component and its playback mode: it keeps what it is given. */
package liveplayback

enum class PlaybackMode { DEFAULT }

class LivePlaybackComponent(
    val kind: Int, val mode: PlaybackMode, eventEmitter: event.EventEmitter, val sourceProvider: app.collect.SourceProvider,
    val configService: source.ConfigService, val exoPlayer: playback.exoplayer.PlayerConfigHolder, val reportSink: report.ReportSink,
) : component.ComponentBase(eventEmitter)
