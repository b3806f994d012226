// Stand-in for the Bitmovin player SDK's player and playlist components, which build a playback session (DefaultPlayer) for a playlist.
package component

import playlist.PlaylistConfig
import source.PlaybackSession

internal interface PlayerComponent {
    fun playlistComponentFactory(): PlaylistComponentFactory
}

internal fun interface PlaylistComponentFactory {
    fun create(playlistConfig: PlaylistConfig): PlaylistComponent
}

internal interface PlaylistComponent {
    fun initializer(): PlaylistInitializer
    fun playbackSession(): PlaybackSession
}

internal fun interface PlaylistInitializer {
    fun initialize(component: PlaylistComponent)
}
