// Stand-in for the Bitmovin analytics SDK's player adapter: it counts dropped frames, keeps the errors reported to it and
// the player events it is told of.
package player

import tracking.PlaybackTracker

class BitmovinPlayerAdapter {
    var droppedFrames = 0
    var sourceLoading = true
    val tracker: Any = PlaybackTracker()
    val errors = mutableListOf<Any>()
    val events = mutableListOf<String>()
    var positionMillis = 0L

    fun reportError(report: Any) {
        errors += report
    }

    fun playbackPositionMillis(): Long = positionMillis

    companion object {
        fun onPlaybackFinished(adapter: BitmovinPlayerAdapter) { adapter.events += "finished" }
        fun onSeek(adapter: BitmovinPlayerAdapter, event: Any) { adapter.events += "seek" }
        fun onAudioQualityChanged(adapter: BitmovinPlayerAdapter, event: Any) { adapter.events += "audioQuality" }
        fun onStallStarted(adapter: BitmovinPlayerAdapter, event: Any) { adapter.events += "stallStarted" }
        fun onStallEnded(adapter: BitmovinPlayerAdapter) { adapter.events += "stallEnded" }
        fun onSeeked(adapter: BitmovinPlayerAdapter, event: Any) { adapter.events += "seeked" }
        fun onPaused(adapter: BitmovinPlayerAdapter) { adapter.events += "paused" }
        fun onAudioChanged(adapter: BitmovinPlayerAdapter) { adapter.events += "audio" }
        fun onSubtitleChanged(adapter: BitmovinPlayerAdapter) { adapter.events += "subtitle" }
        fun onVideoQualityChanged(adapter: BitmovinPlayerAdapter, event: Any) { adapter.events += "videoQuality" }
        fun onVideoSizeChanged(adapter: BitmovinPlayerAdapter) { adapter.events += "videoSize" }
        fun onPlay(adapter: BitmovinPlayerAdapter) { adapter.events += "play" }
        fun onPlaying(adapter: BitmovinPlayerAdapter) { adapter.events += "playing" }
        fun onDownloadFinished(adapter: BitmovinPlayerAdapter, event: Any) { adapter.events += "download" }
        fun onTimeShift(adapter: BitmovinPlayerAdapter) { adapter.events += "timeShift" }
        fun onTimeShifted(adapter: BitmovinPlayerAdapter) { adapter.events += "timeShifted" }
    }
}
