/*
 * Forwards player video events to a PlaybackTracker. Dropped frames are added to its running total
 * and published with the elapsed time in seconds (2500 ms gives 2.5), and size changes are
 * published with an aspect ratio.
 */
package app.collect

import analytics.EventInfo
import analytics.PlayerListener
import events.DroppedFrames
import events.VideoSizeChanged
import video.VideoDimensions

class VideoEventListener(val viewModel: PlaybackTracker) : PlayerListener {
    override fun onDroppedVideoFrames(eventTime: EventInfo, droppedFrames: Int, elapsedMs: Long) {
        val vm = viewModel
        vm.droppedFrames += droppedFrames
        val event = DroppedFrames(droppedFrames, elapsedMs / 1000.0)
        val analytics = vm.publisher
        analytics.publish(event)
    }

    override fun onVideoSizeChanged(eventTime: EventInfo, videoSize: VideoDimensions) {
        var pixelWidthHeightRatio: Float? = null
        if (videoSize != VideoDimensions.UNKNOWN) {
            // For example, 1920x1080 with a pixel ratio of 1 gives about 1.78. A height of 0 gives
            // 1 instead of dividing by zero.
            pixelWidthHeightRatio =
                if (videoSize.height == 0) 1f
                else videoSize.pixelRatio * videoSize.width / videoSize.height.toFloat()
        }
        if (pixelWidthHeightRatio != null) {
            viewModel.publisher.publish(VideoSizeChanged(videoSize.width, videoSize.height, pixelWidthHeightRatio))
        }
    }
}
