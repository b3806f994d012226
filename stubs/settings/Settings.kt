/* Stand-in for the Bitmovin player SDK's playback settings (package settings), as app/collect/PlayerComponentFactory.java hands them on. */
package settings

class PlaybackSettings
