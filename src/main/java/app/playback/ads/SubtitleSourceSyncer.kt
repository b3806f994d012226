/*
 * Launches a SubtitleStateCombiner in a named scope created from the source scope at construction.
 * The subtitle selection is recomputed until dispose cancels that scope, which also ends the
 * collection.
 */
package app.playback.ads

import app.coroutines.DisposableScope
import app.lifecycle.Disposable
import app.playback.Session
import app.scope.SourceScope
import app.scoping.createNamedScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

// Keeps the subtitle state of one source in sync while alive.
internal class SubtitleSourceSyncer(
    val sourceId: String,
    val store: Session,
    coroutineScope: SourceScope,
) : Disposable {
    /**
     * This property shadows the constructor parameter, so both init and dispose work on the named
     * scope.
     */
    private val coroutineScope: DisposableScope = createNamedScope(coroutineScope, null)

    init {
        this.coroutineScope.launch {
            SubtitleStateCombiner(this@SubtitleSourceSyncer).combineStates()
        }
    }

    override fun dispose() {
        coroutineScope.cancel()
    }
}
