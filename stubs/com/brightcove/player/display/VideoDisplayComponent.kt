/*
 * Stand-in for the Brightcove player SDK's video display: the ExoPlayer-backed display of a video
 * view, exposing its player (the view's clock), its track selector (the renditions of the current
 * source), its bandwidth meter and its Widevine licence callback.
 */
package com.brightcove.player.display

import com.brightcove.player.drm.BrightcoveMediaDrmCallback
import com.brightcove.player.view.BaseVideoView
import com.brightcove.player.model.Source
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.upstream.BandwidthMeter

open class VideoDisplayComponent(val videoView: BaseVideoView) {
    /** Whether the current video is a live stream (the stand-in plays on-demand videos only). */
    val isLive: Boolean get() = false
}

class ExoPlayerVideoDisplayComponent(videoView: BaseVideoView) : VideoDisplayComponent(videoView) {
    val trackSelector = MappingTrackSelector()
    val bandwidthMeter: BandwidthMeter? = BandwidthMeter()
    val widevineMediaDrmCallback = BrightcoveMediaDrmCallback()

    /** The renditions of the source to play become the video renderer's track group. */
    fun setSource(source: Source?) {
        val formats = source?.renditions.orEmpty().map { (width, height) -> Format(width, height) }
        trackSelector.currentMappedTrackInfo = MappingTrackSelector.MappedTrackInfo(listOf(TrackGroupArray(listOf(TrackGroup(formats)))))
    }

    val exoPlayer: Player = object : Player {
        override val currentPosition: Long get() = videoView.currentPositionLong
        override val bufferedPosition: Long get() = videoView.durationLong
        override var trackSelectionParameters = TrackSelectionParameters()
    }
}
