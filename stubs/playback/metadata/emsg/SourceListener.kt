/*
 * Stand-in for the player SDK's EMSG source listener: the store it reads the playback time from; as the metadata
 * manager builds it, also a player listener (it reacts to nothing here) that dispose lets go.
 */
package playback.metadata.emsg

import androidx.media3.common.Player
import playback.store.PlaybackContext

class SourceListener(val store: PlaybackContext) : Player.Listener {
    constructor(
        @Suppress("UNUSED_PARAMETER") scope: kotlinx.coroutines.CoroutineScope,
        store: PlaybackContext,
        @Suppress("UNUSED_PARAMETER") sourceProvider: app.collect.SourceProvider,
        @Suppress("UNUSED_PARAMETER") eventEmitter: event.EventEmitter,
        @Suppress("UNUSED_PARAMETER") exoPlayer: playback.exoplayer.PlayerConfigHolder,
    ) : this(store)

    fun dispose() {}
}
