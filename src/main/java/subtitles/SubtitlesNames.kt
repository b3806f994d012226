package subtitles

/** The SDK's forced-subtitle selector, which the first commit holds as app/playback/ads/SubtitleSourceSyncer.kt (EventCollector kind 2). */
internal typealias ForcedSubtitleSelector = app.playback.ads.SubtitleSourceSyncer
