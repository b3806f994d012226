/*
 * Holds the per-source state that EmsgEventProcessor reads and writes, and starts that processor
 * on its own named coroutine scope during construction. dispose passes the scope to J_2.h and
 * forgets which messages were already reported.
 */
package playback.metadata.emsg

import A2.c_2
import F4.i_2
import Tf.J_2
import Wf.e0_2
import Wf.w_2
import coroutines.AssetLoader
import event.EventEmitter
import lifecycle.MetadataSource
import metadata.EmsgMetadata
import playback.exoplayer.PlayerConfigHolder
import playback.store.SourceStore
import scope.createNamedScope
import util.ScheduleHolder

internal class EmsgMetadataSource constructor(
    store: SourceStore,
    internal val sourceId: String,
    internal val eventEmitter: EventEmitter,
    internal val exoPlayer: PlayerConfigHolder,
    coroutineScope: AssetLoader,
    internal val schedule: ScheduleHolder
) : MetadataSource {

    private val coroutineScope = coroutineScope.createNamedScope(null)
    /**
     * Holds the messages from the last processed manifest, and only messages missing from this set
     * are emitted as parsed.
     */
    internal var emittedEvents: Set<EmsgMetadata> = setOf()
    /**
     * Holds the last manifest processed, and a run whose manifest equals it does nothing.
     */
    internal var manifest: c_2? = null

    private fun watchEmsg(store: SourceStore) {
        e0_2.u(
            i_2(w_2(store.getSourceState().playback.state, 2), EmsgEventProcessor(this), 6),
            coroutineScope
        )
    }

    override fun dispose() {
        J_2.h(coroutineScope, null)
        emittedEvents = setOf()
    }
    init {
        watchEmsg(store)
    }
}
