package app.player3

/** A subtitle track the player state lists (PlayerViewState.subtitleTracks). */
class SubtitleTrack

/** A video quality the player state lists (PlayerViewState.qualityTracks). */
class QualityTrack

/** An audio track the player state lists (PlayerViewState.bitmovinAudioTracks). */
class AudioTrack
