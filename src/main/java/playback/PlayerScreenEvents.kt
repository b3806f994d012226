package playback

import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/** The Brightcove player screen's reports to its view model (PlayerActivity's processEvent calls). */
data class VideoPosition(val videoCurrent: Long, val videoTotal: Long)

/** The player started or paused; the view model reads the player's state again. */
class PlaybackStateChanged

/** The renditions of the current source, as the display's track selector maps them. */
data class TrackInfoUpdated(val info: MappingTrackSelector.MappedTrackInfo?)

data class BufferedDurationUpdated(val bufferedDuration: Long)
