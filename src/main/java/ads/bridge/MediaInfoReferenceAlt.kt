/*
 * Reads the ItemList's current ad media info on every get call.
 */
package ads.bridge

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo

internal class MediaInfoReferenceAlt(
    private val itemsList: ItemList
) {
    fun get(): AdMediaInfo = itemsList.mediaInfo
}
