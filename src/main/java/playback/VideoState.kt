package playback

/** The video's loading state as the player overlays read it; Buffering shows the loading indicator. */
sealed interface VideoState

/** The video is waiting for data. */
object Buffering : VideoState
