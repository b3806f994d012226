// Stand-in for the Bitmovin analytics SDK's playback tracker: it keeps the states it is told of, with their positions.
package tracking

enum class TrackingState { READY, PLAYING, PAUSED, BUFFERING }

class PlaybackTracker {
    val tracked = mutableListOf<Pair<TrackingState, Long>>()
    var elapsedMillis: Long = 0L

    fun track(state: TrackingState, positionMillis: Long) {
        tracked += state to positionMillis
    }
}
