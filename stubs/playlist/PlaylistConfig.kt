// Stand-in for the Bitmovin player SDK's playlist configuration (its sources and options).
package playlist

import source.DefaultSource

typealias PlaylistOptions = com.bitmovin.player.api.playlist.PlaylistOptions

open class PlaylistConfig(val sources: List<DefaultSource>, val options: PlaylistOptions = PlaylistOptions()) {
    /** The player's own source objects (SourceController) that the registry attaches: its sources. */
    var pages: List<Any> = sources

    /** Where a cast queue of the playlist starts. */
    var startMode = queue.QueueStartMode.First
}

class AssetSource() {
    constructor(assets: android.content.res.AssetManager, loader: loading.AssetLoader) : this()
}
/** Whether the player holds one source or a playlist. */
enum class PlaylistType { Single, Playlist }

/** The SDK's list of playlist items, as app/collect/PlayerComponentFactory.java hands it on. */
class ItemList
