/*
 * Saves playback progress for the current asset, rounding it up to the full duration near the end.
 */
package app.player3

suspend fun updateMediaProgress(
    player: BitmovinViewModel,
    progress: Long,
    duration: Long,
) {
    // With progress 95000 and duration 100000, ratio is 0.95, so 100000 is saved.
    val ratio = progress.toFloat() / duration
    // If there is no media or asset, nothing is saved.
    player.uiState.value.media?.asset?.let { asset ->
        // Past 90% the media counts as watched to the end
        val finalProgress = if (ratio > 0.9f) duration else progress
        player.playerRepository.saveProgress(asset, finalProgress, duration)
    }
}
