/* Stand-in for the player SDK's local playback controller (app.collect.PlaybackController): the VR API it holds. */
package app.collect

import vrapi.SubtitleRenderer

class PlaybackController(val vrApi: SubtitleRenderer)

/** Stand-in for the SDK's per-source component bundle that a source component builds: released when its source goes. */
class SourceBundle : f8.a_2 {
    override fun dispose() {}
}
