/*
 * Holds the per-source state that ScteEventProcessor compares and updates, and starts that
 * processor on its own named coroutine scope during construction. dispose passes the scope to
 * J_2.h. Unlike the EMSG source, it keeps the record of tags already reported.
 */
package playback.metadata.emsg

import F2.k_2
import F2.u_2
import F4.i_2
import Tf.J_2
import Wf.e0_2
import Wf.w_2
import coroutines.AssetLoader
import event.EventEmitter
import lifecycle.MetadataSource
import playback.exoplayer.PlayerConfigHolder
import playback.store.SourceStore
import scope.createNamedScope
import util.ScheduleHolder
import java.util.HashSet

internal class ScteMetadataSource constructor(
    store: SourceStore,
    internal val sourceId: String,
    internal val eventEmitter: EventEmitter,
    internal val exoPlayer: PlayerConfigHolder,
    coroutineScope: AssetLoader,
    internal val schedule: ScheduleHolder
) : MetadataSource {

    private val coroutineScope = coroutineScope.createNamedScope(null)
    /**
     * Holds the last manifest seen, and a run whose manifest equals it does nothing.
     */
    internal var scteManifest: k_2? = null
    /**
     * Holds the tags already emitted as parsed events. The set only grows and survives dispose.
     */
    internal val seenScteTags: HashSet<u_2> = HashSet()

    private fun watchScte(store: SourceStore) {
        e0_2.u(
            i_2(w_2(store.getSourceState().playback.state, 2), ScteEventProcessor(this), 6),
            coroutineScope
        )
    }

    override fun dispose() {
        J_2.h(coroutineScope, null)
    }
    init {
        watchScte(store)
    }
}
