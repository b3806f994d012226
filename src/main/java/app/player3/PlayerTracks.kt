package app.player3

/** A subtitle track the player state lists (PlayerViewState.subtitleTracks): the player's own. */
typealias SubtitleTrack = com.bitmovin.player.api.media.subtitle.SubtitleTrack

/** A video quality the player state lists (PlayerViewState.qualityTracks): its label and the player's quality. */
typealias QualityTrack = Pair<String, com.bitmovin.player.api.media.video.quality.VideoQuality>

/** An audio track the player state lists (PlayerViewState.audioTracks, bitmovinAudioTracks): the player's own. */
typealias AudioTrack = com.bitmovin.player.api.media.audio.AudioTrack
