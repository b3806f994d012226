// Stand-in for the Bitmovin player SDK's playhead modes: following the player, fixed at a time, or a seek range from
// one source position to another (public or internal).
package playheadmode

sealed class PlayheadMode

object FollowingPlayer : PlayheadMode()

class Fixed(val time: Double) : PlayheadMode()

class PlaybackPosition(val time: Double, val mediaSource: String?)

enum class SeekOrigin { Public, Internal }

class PlaybackRange(val start: PlaybackPosition, val end: PlaybackPosition, val mode: SeekOrigin) : PlayheadMode()
