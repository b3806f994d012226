/*
 * Stand-in for the Bitmovin player SDK's player configuration: the licence key and the UI style, tweaks, playback,
 * remote control, live and advertising configs.
 */
package com.bitmovin.player.api

import com.bitmovin.player.api.ui.StyleConfig

data class PlayerConfig(
    val key: String? = null,
    val styleConfig: StyleConfig = StyleConfig(),
    val tweaksConfig: TweaksConfig = TweaksConfig(),
    val playbackConfig: PlaybackConfig = PlaybackConfig(),
    val remoteControlConfig: RemoteControlConfig = RemoteControlConfig(),
    val liveConfig: com.bitmovin.player.api.live.LiveConfig = com.bitmovin.player.api.live.LiveConfig(),
    val advertisingConfig: com.bitmovin.player.api.advertising.AdvertisingConfig =
        com.bitmovin.player.api.advertising.AdvertisingConfig(),
    val adaptationConfig: com.bitmovin.player.api.media.AdaptationConfig = com.bitmovin.player.api.media.AdaptationConfig(),
)

/** Whether a loaded source starts playing by itself; the codec priorities and whether tunneled playback is on. */
data class PlaybackConfig(
    val isAutoplayEnabled: Boolean = false, val seekMode: SeekMode = SeekMode.Exact,
    val videoCodecPriority: List<String> = emptyList(), val audioCodecPriority: List<String> = emptyList(),
    val isTunneledPlaybackEnabled: Boolean = false,
)

/** Whether unloading stops the media playing on a cast device. */
data class RemoteControlConfig(val isStopRemotePlaybackEnabled: Boolean = true)
