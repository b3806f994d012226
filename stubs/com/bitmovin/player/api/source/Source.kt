/*
 * Stand-in for the Bitmovin player SDK's source: the config it was loaded from, its tracks and the
 * ones selected (the stand-in lists none unless given), and the duration (unknown, 0, until played).
 */
package com.bitmovin.player.api.source

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality

class Source(val config: SourceConfig) {
    var duration: Double = 0.0
    val availableSubtitleTracks = mutableListOf<SubtitleTrack>()
    val availableAudioTracks = mutableListOf<AudioTrack>()
    val availableVideoQualities = mutableListOf<VideoQuality>()
    var selectedSubtitleTrack: SubtitleTrack? = null
        private set
    var selectedAudioTrack: AudioTrack? = null
        private set
    var selectedVideoQuality: VideoQuality? = null
        private set

    fun setSubtitleTrack(trackId: String?) {
        selectedSubtitleTrack = availableSubtitleTracks.firstOrNull { it.id == trackId }
    }

    fun setAudioTrack(trackId: String) {
        availableAudioTracks.firstOrNull { it.id == trackId }?.let { selectedAudioTrack = it }
    }

    fun setVideoQuality(qualityId: String) {
        availableVideoQualities.firstOrNull { it.id == qualityId }?.let { selectedVideoQuality = it }
    }
}

enum class SourceType { Dash, Hls, Progressive, Smooth }

data class SourceConfig(
    val url: String,
    val type: SourceType,
    val title: String? = null,
    val vrConfig: com.bitmovin.player.api.vr.VrConfig = com.bitmovin.player.api.vr.VrConfig(),
    val videoCodecPriority: List<String> = emptyList(),
    val audioCodecPriority: List<String> = emptyList(),
) {
    /** The source's own live configuration, if it has one. */
    var liveConfig: com.bitmovin.player.api.live.SourceLiveConfig? = null

    /** The type under the shrunk getter name the SDK's internals read. */
    val b: SourceType get() = type

    companion object {
        /** The source type read from the URL's extension; a URL that names none is refused. */
        @JvmStatic
        fun fromUrl(url: String): SourceConfig {
            val path = url.substringBefore('?')
            val type = when {
                path.endsWith(".mpd") -> SourceType.Dash
                path.endsWith(".m3u8") -> SourceType.Hls
                path.endsWith(".ism") || path.endsWith("/manifest") -> SourceType.Smooth
                else -> throw IllegalArgumentException("Unknown source type of $url")
            }
            return SourceConfig(url, type)
        }
    }
}

/** A source's network configuration. */
class SourceNetworkConfig

/** Where a start offset counts from. */
enum class TimelineReferencePoint { Start, End }

/** A source's options: the start offset (seconds) and where it counts from. */
class SourceOptions(val startOffset: Double? = null, val startOffsetTimelineReference: TimelineReferencePoint? = null)
