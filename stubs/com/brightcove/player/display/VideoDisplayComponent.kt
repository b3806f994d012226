/*
 * Stand-in for the Brightcove player SDK's video display: the ExoPlayer-backed display of a video
 * view, exposing its player (ExoPlayer 2's, on the view's clock), its track selector (the renditions
 * of the current source), its bandwidth meter and its Widevine licence callback.
 */
package com.brightcove.player.display

import com.brightcove.player.drm.BrightcoveMediaDrmCallback
import com.brightcove.player.view.BaseVideoView
import com.brightcove.player.model.Source
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.MimeTypes

open class VideoDisplayComponent(val videoView: BaseVideoView) {
    /** Whether the current video is a live stream (the stand-in plays on-demand videos only). */
    val isLive: Boolean get() = false
}

class ExoPlayerVideoDisplayComponent(videoView: BaseVideoView) : VideoDisplayComponent(videoView) {
    val trackSelector = DefaultTrackSelector(videoView.context)
    val bandwidthMeter: BandwidthMeter? = DefaultBandwidthMeter.Builder(videoView.context).build()
    val widevineMediaDrmCallback = BrightcoveMediaDrmCallback()

    /** The display's one renderer: video, handling every rendition (the view neither decodes nor draws). */
    private val videoRenderer = object : RendererCapabilities {
        override fun getName() = "video"
        override fun getTrackType() = C.TRACK_TYPE_VIDEO
        override fun supportsFormat(format: Format) = RendererCapabilities.create(C.FORMAT_HANDLED)
        override fun supportsMixedMimeTypeAdaptation() = RendererCapabilities.ADAPTIVE_SEAMLESS
    }

    /** The renditions of the source to play become the video renderer's track group, mapped by the track selector. */
    fun setSource(source: Source?) {
        val formats = source?.renditions.orEmpty().map { (width, height) ->
            Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(width).setHeight(height).build()
        }
        val info = if (formats.isEmpty()) null else trackSelector.selectTracks(
            arrayOf(videoRenderer), TrackGroupArray(TrackGroup(*formats.toTypedArray())),
            MediaSource.MediaPeriodId(Any()), Timeline.EMPTY,
        ).info
        trackSelector.onSelectionActivated(info)
    }

    /** ExoPlayer 2 over the display's track selector and bandwidth meter; the playhead is the view's clock. */
    val exoPlayer: Player = object : ForwardingPlayer(
        ExoPlayer.Builder(videoView.context).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter!!).build(),
    ) {
        override fun getCurrentPosition() = videoView.currentPositionLong
        override fun getBufferedPosition() = videoView.durationLong
    }
}
