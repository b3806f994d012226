// Stand-in for the Bitmovin player SDK's playlist options.
package com.bitmovin.player.api.playlist

/** enabled: whether the playlist keeps its positions when its sources are set (DefaultPlayer passes the negation). */
class PlaylistOptions(val enabled: Boolean = false)
