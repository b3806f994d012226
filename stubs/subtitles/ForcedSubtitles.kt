/*
 * Stand-ins for the Bitmovin player SDK's subtitle state and forced-subtitle selector (its track
 * manager and the store that takes its actions), as app/collect/EventCollector.kt uses them.
 */
package subtitles

import com.bitmovin.player.api.media.Track
import com.bitmovin.player.api.media.subtitle.SubtitleTrack

class SubtitleState {
    var currentSubtitle: SubtitleTrack? = null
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

class ForcedSubtitleSelector(val trackManager: TrackManager, val playerId: String)

