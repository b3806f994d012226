// Stand-in for the Bitmovin player SDK's playback store: the playback state's current time.
package store

import state.StoreValue

class PlaybackState {
    val currentTime = StoreValue<Any>(0.0)
}

class PlaybackContext {
    val playbackState = PlaybackState()
}

/** The player store under the name the source registry imports. */
typealias PlayerStore = state.PlayerStore

/** The owner class of the state kept per source id. */
class PlayerStateOwner

class SourceRemovedEvent(val sourceId: String)

class SourceUnloadedEvent(val sourceId: String, val loadingState: state.LoadingState)

class Session
