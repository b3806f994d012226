/*
 * The subtitle state's type, and stand-ins for the Bitmovin player SDK's forced-subtitle selector's track
 * manager and the store that takes its actions, as app/collect/EventCollector.kt uses them (the
 * selector itself is app/playback/ads/SubtitleSourceSyncer.kt).
 */
package subtitles

import com.bitmovin.player.api.media.Track
import com.bitmovin.player.api.media.subtitle.SubtitleTrack

/** The subtitle state EventCollector kind 1 writes: the player's subtitle track syncer (app/playback/ads/SubtitleTrackSyncer.kt). */
interface SubtitleState {
    var currentSubtitle: SubtitleTrack?
}

class ActionStore {
    val actions = mutableListOf<Any>()

    fun dispatch(action: Any) {
        actions += action
    }
}

class TrackManager(private val tracks: List<Track>, val store: ActionStore) {
    fun currentTracks(): List<Track> = tracks
}

/** The subtitle label provider under the name app/collect/ServiceFactory.kt imports. */
typealias LabelProvider = app.labels.SubtitleLabelProvider
/** The SDK's subtitle track loader and its parts, as app/collect/ServiceFactory.kt builds them: they keep what they are given. */
class MetadataProvider
class SubtitleTrackLoaderDeps
class SubtitleTrackLoader(val sourceId: String, val session: store.Session, val deps: SubtitleTrackLoaderDeps, val exoPlayer: playercommands.PlayerConfigHolder)
