package app.player4

/**
 * Where the player's video stands (PlayerViewState.videoState); it starts Initial. Each state
 * passes up a flag (LoadVideo, the state carrying a video to load, passes false).
 */
abstract class LoadState(val flag: Boolean) {
    /** Nothing has been loaded yet. */
    object Initial : LoadState(false)

    /** The Bitmovin player's load (BitmovinViewModel): under way, the video found, failed, or failed offline. */
    object Loading : LoadState(false)

    class Loaded(val video: com.brightcove.player.model.Video) : LoadState(false)

    object Error : LoadState(true)

    object NoConnection : LoadState(true)
}
