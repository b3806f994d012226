/*
 * Mirrors the store's volume onto the player: a kind 0 ProcessorFunction collects the volume flow
 * in a named scope until dispose cancels that scope.
 */
package app.collect

import app.core.Disposable
import app.player5.NamedScope
import emitter.EventEmitter2
import flows.FlowLaunch
import playercommands.PlayerConfigHolder
import playerstate.VolumeState
import scopefactory.createNamedScope
import scopes.PlayerScope
import scopeutils.ScopeUtils
import store.SourceRegistry
import transforms.FlowTransform

class VolumeSync(
    coroutineScope: PlayerScope,
    store: SourceRegistry,
    val eventEmitter: EventEmitter2,
    val exoPlayer: PlayerConfigHolder,
) : Disposable, source.LocalVolumeProcessingService {
    /**
     * The previous volume, null until the first emission, which the kind 0 handler reads and
     * replaces.
     */
    var lastVolume: VolumeState? = null
    val scope: NamedScope = coroutineScope.createNamedScope(null)

    init {
        val volumeFlow = store.playerState().volume.flow
        val processor = ProcessorFunction(
            2,
            this,
            VolumeSync::class.java,
            "processVolumeChange",
            "processVolumeChange(Lcom/bitmovin/player/core/state/player/Volume;)V",
            4,
            0,
        )
        FlowLaunch.launchIn(FlowTransform(volumeFlow, processor, 6), scope)
    }

    /**
     * Cancelling the scope ends the collection, so no later volume change is applied.
     */
    override fun dispose() {
        ScopeUtils.cancel(scope, null)
    }
}
