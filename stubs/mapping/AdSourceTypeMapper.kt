// Stand-in for the Bitmovin player SDK's mapping of an ad source entry to its public ad source type, and of a playlist to its pages (its sources, in order).
package mapping

import admodel.AdSourceEntry
import com.bitmovin.player.api.advertising.AdSourceType
import playlist.PlaylistConfig

object AdSourceTypeMapper {
    fun toAdSourceType(entry: AdSourceEntry): AdSourceType? = entry.type
}

fun PlaylistConfig.getPages(): List<Any> = pages
