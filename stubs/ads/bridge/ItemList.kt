// Stand-in for the Bitmovin player SDK's ad item list, which holds the IMA media info of the ad it plays.
package ads.bridge

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo

internal class ItemList(var mediaInfo: AdMediaInfo)

/** The SDK's IMA video ad player (what the IMA display container plays ads on). */
class ImaVideoAdPlayer

/** What DefaultPlayer sends play and pause to: the local player or the cast player, both PlaybackControllers. */
typealias PlayerBackend = app.collect.PlaybackController
