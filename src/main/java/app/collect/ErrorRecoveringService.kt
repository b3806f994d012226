/*
 * Holds the player, emitter, source provider and live offset translator for recovery work, such as
 * LiveOffsetSyncer reads. It owns a named scope derived from the player scope.
 */
package app.collect

import coroutine.PlayerScope
import disposable.ServiceHandle
import emitter.EventEmitter
import kotlinx.coroutines.cancel
import playback.WrappedExoPlayer
import time.LiveOffsetTranslator
import util.createNamedScope

internal class ErrorRecoveringService(
    coroutineScope: PlayerScope,
    val exoPlayer: WrappedExoPlayer,
    val eventEmitter: EventEmitter,
    val sourceProvider: SourceProvider,
    val liveOffsetTranslator: LiveOffsetTranslator,
) : ServiceHandle {
    private val recoveryScope = coroutineScope.createNamedScope("ExoPlayerErrorRecoveringService")

    override fun dispose() {
        // Cancelling ends every coroutine launched in this service's scope.
        recoveryScope.cancel()
    }
}
