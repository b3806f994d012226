// Stand-in for the Bitmovin player SDK's mapping of an internal ad source onto the public one (an IMA ad tag).
package ads.mapping

import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType

fun toPublicAdSource(source: addata.InternalAdSource?): AdSource? =
    source?.let { AdSource(AdSourceType.Ima, it.getAdTagUrl() ?: "") }
