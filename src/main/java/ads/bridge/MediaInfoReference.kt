/*
 * Gives the ad media info held by an ItemList each time get is called.
 */
package ads.bridge

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo

internal class MediaInfoReference(
    private val itemsList: ItemList
) {
    fun get(): AdMediaInfo = itemsList.mediaInfo
}
