// Stand-in for the Bitmovin player SDK's playback store: the playback state's current time.
package store

import state.StoreValue

class PlaybackState {
    val currentTime = StoreValue<Any>(0.0)
}

class PlaybackContext {
    val playbackState = PlaybackState()
}

/** The player's store as the IMA loader holds it. */
class Store
