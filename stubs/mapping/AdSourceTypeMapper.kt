// Stand-in for the Bitmovin player SDK's mapping of an ad source entry to its public ad source type.
package mapping

import admodel.AdSourceEntry
import com.bitmovin.player.api.advertising.AdSourceType

object AdSourceTypeMapper {
    fun toAdSourceType(entry: AdSourceEntry): AdSourceType? = entry.type
}
