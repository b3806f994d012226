/*
 * Turns playback state changes into player commands and events. The constructor seeds
 * playbackState from the store, then a kind 1 ProcessorFunction collects the playback flow in a
 * named scope until dispose cancels it.
 */
package app.collect

import app.core.Disposable
import app.player5.NamedScope
import castchecks.CastStateChecks
import emitter.EventEmitter2
import flows.FlowLaunch
import playbackstate.PlayerState
import scopefactory.createNamedScope
import scopes.SourceScope
import scopeutils.ScopeUtils
import store.PlaybackContext
import time.PlaybackTimeTranslator
import transforms.FlowTransform

class PlaybackSync(
    coroutineScope: SourceScope,
    val store: PlaybackContext,
    val eventEmitter: EventEmitter2,
    val localService: PlayerControls,
    val remoteService: PlayerControls?,
    val timeTranslator: PlaybackTimeTranslator,
) : Disposable {
    /**
     * Set by the Stalled case of the handler and read when Playing returns.
     */
    var resumeAfterStall = false
    val scope: NamedScope = coroutineScope.createNamedScope(null)

    var playbackState: PlayerState = store.playbackState.playback.flow.value

    init {
        playbackState = store.playbackState.playback.flow.value
        val playbackFlow = store.playbackState.playback.flow
        val processor = ProcessorFunction(
            2,
            this,
            PlaybackSync::class.java,
            "processPlaybackUpdate",
            "processPlaybackUpdate(Lcom/bitmovin/player/core/state/playback/Playback;)V",
            4,
            1,
        )
        FlowLaunch.launchIn(FlowTransform(playbackFlow, processor, 6), scope)
    }

    /**
     * Uses the remote controls while casting is active, and remoteService must then be non-null or
     * the !! throws.
     */
    fun activeService(): PlayerControls {
        return if (isUsingRemote()) remoteService!! else localService
    }

    /**
     * Reads the cast state afresh on each call, so the answer can change between calls.
     */
    fun isUsingRemote(): Boolean {
        return CastStateChecks.isActive(store.playerState().castState.flow.value)
    }

    override fun dispose() {
        ScopeUtils.cancel(scope, null)
    }
}
