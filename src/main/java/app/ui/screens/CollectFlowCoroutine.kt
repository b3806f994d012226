/*
 * Runs as a suspend lambda over a coroutine scope but ignores that scope; each uiState value goes
 * to an EventCollector built around the block.
 */
package app.ui.screens

import app.collect.EventCollector
import app.event.PlayerViewModel
import kotlinx.coroutines.CoroutineScope

// Collects the view model's flow and runs the block for each emission.
class CollectFlowCoroutine(
    val flow: PlayerViewModel,
    val block: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        flow.uiState.collect(EventCollector(block))
    }
}
