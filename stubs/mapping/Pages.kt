// Stand-in for the Bitmovin player SDK's playlist mapping: a playlist's pages are its sources, in order.
package mapping

import playlist.PlaylistConfig

fun PlaylistConfig.getPages(): List<Any> = pages
