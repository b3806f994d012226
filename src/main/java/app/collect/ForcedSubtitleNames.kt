package app.collect

import app.playback.ads.SubtitleSourceSyncer
import subtitles.TrackManager

/** The forced-subtitle selector's track manager (its source store's) and the id its selections address (EventCollector kind 2). */
internal val SubtitleSourceSyncer.trackManager: TrackManager get() = store.trackManager

internal val SubtitleSourceSyncer.playerId: String get() = sourceId
