// Stand-in for the Bitmovin player SDK's playback store under the app.store name: the playback status.
package app.store

import state.StoreValue

class PlaybackContext {
    class PlaybackState {
        val playbackStatus = StoreValue<Any?>(null)
    }

    private val state = PlaybackState()

    fun getPlaybackState(): PlaybackState = state
}
