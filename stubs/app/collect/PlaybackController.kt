/* Stand-in for the player SDK's local playback controller (app.collect.PlaybackController): the VR API it holds. */
package app.collect

import vrapi.SubtitleRenderer

class PlaybackController(val vrApi: SubtitleRenderer)
