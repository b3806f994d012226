// Stand-in for the Bitmovin player SDK's source as its Player2 interface returns it.
package player.source

typealias PlaybackSource = sourceapi.PlayerSource
