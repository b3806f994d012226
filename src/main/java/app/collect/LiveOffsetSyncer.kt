/*
 * Looks up the active source's target latency, or null when no source is active, and resolves it
 * in the live offset translator. It then posts clearError to the player.
 */
package app.collect

import kotlinx.coroutines.CoroutineScope

internal class LiveOffsetSyncer(
    private val registry: ErrorRecoveringService,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activeSource = registry.sourceProvider.findActiveSource()
        val targetLatency = if (activeSource != null) {
            (activeSource as SourceController).getLiveConfig().targetLatency
        } else {
            null
        }
        registry.liveOffsetTranslator.resolve(targetLatency)
        val exoPlayer = registry.exoPlayer
        // clearError runs only when the player's post mechanism runs the lambda, not inline here.
        exoPlayer.post {
            exoPlayer.clearError()
        }
    }
}
