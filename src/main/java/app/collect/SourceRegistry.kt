/*
 * Attaches the sources listed in the playlist config to one playback session, and takes them all
 * down again on dispose. attachPlaybackSession may run only once. For each page it registers a
 * listener, appends the source to the sources list and resolves its live config. It then builds a
 * source component through the session's factory, stores the resulting bundle on the source and in
 * sourceBundles, and emits SourceAddedEvent. dispose reverses these steps for each source. It
 * detaches the listener, disposes the bundle, updates the store, and emits unload and removal
 * notifications. The listeners and sourceBundles maps are keyed by sourceId.
 */
package app.collect

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import disposable.ServiceHandle
import emitter.EventEmitter
import event.RegistrySourceEvent
import event.SourceAddedEvent
import event.SourceRemovedIndexEvent
import event.SourceUnloadedNotification
import mapping.getPages
import playlist.PlaylistConfig
import session.AdPlaybackSessionComponentImpl
import session.AdPlayerComponentImpl
import session.BasePlaybackSessionComponentImpl
import session.BasePlayerComponentImpl
import session.CastPlaybackSessionComponentImpl
import session.CastPlayerComponentImpl
import session.ExtendedPlaybackSessionComponentImpl
import session.PlaybackSessionComponentImpl
import session.PlayerComponentHolder
import session.PlayerComponentImpl
import session.SourceComponentImpl
import state.LoadingState
import store.PlayerStateOwner
import store.PlayerStore
import store.SourceRemovedEvent
import store.SourceUnloadedEvent

class SourceRegistry(
    val playerEventEmitter: EventEmitter,
    private val store: PlayerStore,
    private val playlistConfig: PlaylistConfig,
    private val playerConfig: PlayerConfig,
) : ServiceHandle {
    /**
     * Kept so that dispose can remove exactly the listener object it registered on each source's
     * emitter.
     */
    private val listeners = mutableMapOf<String, (RegistrySourceEvent) -> Unit>()
    /**
     * Entries are removed before being disposed, so each bundle is disposed at most once.
     */
    private val sourceBundles = mutableMapOf<String, SourceBundle>()

    /**
     * Always replaced with a new list rather than changed in place, so a list read earlier by a
     * caller keeps its contents.
     */
    var sources: List<Source> = emptyList()
        private set

    /**
     * Whether this has been initialized is what marks the registry as attached.
     */
    private lateinit var playbackSessionComponent: PlayerComponentHolder

    fun attachPlaybackSession(playbackSessionComponent: PlayerComponentHolder) {
        // A second call throws IllegalStateException before any source is touched.
        check(!::playbackSessionComponent.isInitialized) {
            "Source registry is already initialized"
        }
        this.playbackSessionComponent = playbackSessionComponent

        // Pages are handled in order and index is the current size, so the first page gets 0, the
        // second 1, and so on.
        playlistConfig.getPages().forEach { pendingSource ->
            val index = sources.size
            check(::playbackSessionComponent.isInitialized) {
                "Source registry is not initialized"
            }

            // The cast throws ClassCastException for a source that is not a SourceController. A
            // source already holding a bundle is rejected.
            check((pendingSource as SourceController).sourceBundle == null) {
                "The source is already attached to a player"
            }

            // The listener is registered before the bundle exists, so it is already in place when
            // the bundle is created.
            val listener = ActionHandler(0, pendingSource, this)
            listeners[pendingSource.sourceId] = listener
            pendingSource.eventEmitter.addListener(RegistrySourceEvent::class, listener)
            // Inserting at index == size appends, so [A] plus B becomes [A, B].
            sources = sources.toMutableList().apply { add(index, pendingSource) }.toList()

            // The source's own live config is combined with the player-level one, and the result
            // is passed to the component.
            val liveConfig: SourceLiveConfig = LiveConfigResolver.resolve(
                pendingSource.sourceConfig.liveConfig,
                playerConfig.liveConfig,
            )

            // The factory kind tells which pair of parent components builds the source component.
            val factory = this.playbackSessionComponent.sourceComponentFactory()
            // Kinds 4 through 7 each pick their own pair of player and session types, and any
            // other kind uses the Base and Extended pair. If the factory's components are not of
            // the chosen types, the casts throw ClassCastException.
            val component = when (factory.kind) {
                4 -> SourceComponentImpl(
                    factory.playerComponent as PlayerComponentImpl,
                    factory.sessionComponent as PlaybackSessionComponentImpl,
                    pendingSource.sourceId,
                    pendingSource.eventEmitter,
                    liveConfig,
                )

                5 -> SourceComponentImpl(
                    factory.playerComponent as AdPlayerComponentImpl,
                    factory.sessionComponent as AdPlaybackSessionComponentImpl,
                    pendingSource.sourceId,
                    pendingSource.eventEmitter,
                    liveConfig,
                )

                6 -> SourceComponentImpl(
                    factory.playerComponent as BasePlayerComponentImpl,
                    factory.sessionComponent as BasePlaybackSessionComponentImpl,
                    pendingSource.sourceId,
                    pendingSource.eventEmitter,
                    liveConfig,
                )

                7 -> SourceComponentImpl(
                    factory.playerComponent as CastPlayerComponentImpl,
                    factory.sessionComponent as CastPlaybackSessionComponentImpl,
                    pendingSource.sourceId,
                    pendingSource.eventEmitter,
                    liveConfig,
                )

                else -> SourceComponentImpl(
                    factory.playerComponent as BasePlayerComponentImpl,
                    factory.sessionComponent as ExtendedPlaybackSessionComponentImpl,
                    pendingSource.sourceId,
                    pendingSource.eventEmitter,
                    liveConfig,
                )
            }

            val bundle = component.sourceBundleProvider.get() as SourceBundle
            // Setting this is what makes the check above reject a second attachment of the same
            // source. dispose sets it back to null.
            pendingSource.sourceBundle = bundle
            sourceBundles[pendingSource.sourceId] = bundle
            // The index sent is the source's position at the moment it was added.
            playerEventEmitter.emit(SourceAddedEvent(pendingSource, index))
        }
    }

    override fun dispose() {
        // forEach walks the list read at the start of the loop, so the reassignments of sources
        // inside the loop do not stop iteration.
        sources.forEach { source ->
            check(::playbackSessionComponent.isInitialized) { "Source registry is not initialized" }
            if (sources.contains(source)) {
                val sourceController = source as SourceController
                val sourceId = sourceController.sourceId

                listeners.remove(sourceId)?.also { listener ->
                    sourceController.eventEmitter.removeListener(listener)
                }

                val sourceBundle = sourceBundles.remove(sourceId)
                sourceBundle?.dispose()

                // These are read before the store dispatches below, so they reflect the source as
                // it was before removal.
                val isActiveSource = sourceController.isActiveSource()
                val previousSourceState = sourceController.getSourceState()
                // Each source is removed from the front of the list in turn. For [A, B, C], A
                // reports 0, then B is at 0 in [B, C] and reports 0, and C also reports 0.
                val sourceIndex = sources.indexOf(source)

                // The unloaded state is dispatched first, then the removal, and then all state
                // owned under this sourceId is cleared.
                store.dispatch(SourceUnloadedEvent(sourceId, LoadingState.Unloaded))
                store.dispatch(SourceRemovedEvent(sourceId))
                store.removeAll(PlayerStateOwner::class, sourceId)
                sources = sources - source
                sourceController.sourceBundle = null

                // A source that was already unloaded gets no second notification. The notification
                // always goes to the source's own emitter, and to the player's emitter only when
                // the source is the active one.
                if (previousSourceState != LoadingState.Unloaded) {
                    SourceUnloadedNotification().also { unloadedEvent ->
                        sourceController.eventEmitter.addEvent(unloadedEvent)
                        if (isActiveSource) {
                            playerEventEmitter.emit(unloadedEvent)
                        }
                    }
                }

                // Emitted for every disposed source, whatever its previous loading state.
                playerEventEmitter.emit(SourceRemovedIndexEvent(source, sourceIndex))
            }
        }
    }
}
