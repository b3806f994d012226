/*
 * Holds playback duration and progress both as display strings and as raw Long values.
 */
package app.player3

internal data class MediaControlViewState(
    val duration: String,
    val progress: String,
    val durationLong: Long,
    val progressLong: Long,
)
