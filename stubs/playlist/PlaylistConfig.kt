// Stand-in for the Bitmovin player SDK's playlist configuration (its sources and options).
package playlist

import source.DefaultSource

class PlaylistOptions

class PlaylistConfig(val sources: List<DefaultSource>, val options: PlaylistOptions = PlaylistOptions())
