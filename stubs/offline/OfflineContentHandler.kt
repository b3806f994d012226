/* Stand-in for the player SDK's offline content handler: the content and the storage configuration it keeps. */
package offline

import com.bitmovin.player.offline.OfflineContent

class OfflineContentHandler(val offlineContent: OfflineContent, val configuration: Any?)
