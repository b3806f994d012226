package playback.metadata.emsg

import playback.store.PlaybackContext

/** The store's playback slice under the getter name that ThunkSupplier calls. */
internal fun PlaybackContext.getPlaybackState(): PlaybackContext.PlaybackSlice = playbackState

/** The playback position under the name ThunkSupplier reads (the current time, in seconds). */
internal val PlaybackContext.PlaybackSlice.currentTime: PlaybackContext.Value<Double> get() = position

/** A slice's flow under the name ThunkSupplier reads. */
internal val <T> PlaybackContext.Value<T>.state get() = flow
