// Stand-in for the Bitmovin analytics SDK's ad-break mapper: the player's ad break as the analytics keep it.
package app.admapping

import app.playerad.PlayerAdBreak

object AdBreakMapper {
    fun map(adBreak: PlayerAdBreak): Any = adBreak
}
