package playback

/** What the cast status icon's owner does for the playback (VideoPlayerHelper.ConnectionStatusIcon hands it on). */
interface PlaybackActions
