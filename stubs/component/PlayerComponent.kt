// Stand-in for the Bitmovin player SDK's player and playlist components, which build a playback session for a playlist.
package component

import playlist.PlaylistConfig
import source.PlaybackSession

interface PlayerComponent {
    fun playlistComponentFactory(): PlaylistComponentFactory
}

fun interface PlaylistComponentFactory {
    fun create(playlistConfig: PlaylistConfig): PlaylistComponent
}

interface PlaylistComponent {
    fun initializer(): PlaylistInitializer
    fun playbackSession(): PlaybackSession
}

fun interface PlaylistInitializer {
    fun initialize(component: PlaylistComponent)
}
