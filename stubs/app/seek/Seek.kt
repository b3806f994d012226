// Stand-in for the Bitmovin player SDK's seek that waits for its completion: seeks the player controls to the time plus the
// offset, then runs the callback.
package app.seek

import kotlin.time.Duration
import kotlin.time.DurationUnit

fun seekAndWait(
    playbackService: app.collect.PlayerControls,
    store: app.store.PlaybackContext,
    playbackTimeProvider: playback.AdaptationSet,
    time: Double,
    offset: Duration,
    onSeeked: () -> Unit,
) {
    playbackService.seek(time + offset.toDouble(DurationUnit.SECONDS))
    onSeeked()
}
