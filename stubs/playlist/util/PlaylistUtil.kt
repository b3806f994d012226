/* Stand-in for the player SDK's playlist helper: every source of a playlist, in order (its own source objects, SourceController). */
package playlist.util

fun allSources(playlistConfig: playlist.PlaylistConfig): List<Any?> = playlistConfig.pages
