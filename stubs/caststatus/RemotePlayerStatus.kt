// Stand-in for the Bitmovin player SDK's cast receiver status report.
package caststatus

data class RemotePlayerStatus(
    val isLive: Boolean = false,
    val droppedVideoFrames: Int = 0,
    val isFinished: Boolean = false,
    val isPlaying: Boolean = false,
    val isPaused: Boolean = false,
    val currentTime: Double = 0.0,
)
