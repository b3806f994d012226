package app.player4

/**
 * Where the player's video stands (PlayerViewState.videoState); it starts Initial. Each state
 * passes up a flag (LoadVideo, the state carrying a video to load, passes false).
 */
abstract class LoadState(val flag: Boolean) {
    /** Nothing has been loaded yet. */
    object Initial : LoadState(false)
}
