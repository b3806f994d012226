// Stand-in for the Bitmovin player SDK's playlist options.
package com.bitmovin.player.api.playlist

class PlaylistOptions
