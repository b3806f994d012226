/*
 * Stand-in for the Bitmovin player SDK's player-view events (a playback state, a source change, a
 * view event), as app/ui/grid/CallbackDispatcher hands them to its player view controller.
 */
package player

open class PlaybackState

class SourceChange(val source: Any?)

open class ViewEvent
