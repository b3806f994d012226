/*
 * The player's state store under the name the playback services use.
 */
package playerstore

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

typealias PlaybackContext = playback.store.PlaybackContext

/** Runs the block for each active-source id that the store reports, cancelling the previous run. */
suspend fun playback.store.PlaybackContext.PlaybackSlice.collectActiveSourceId(block: suspend (String) -> Unit) =
    activeSourceId.flow.filterNotNull().collectLatest(block)
