/* Stand-in for the player SDK's offline utilities: the folder an offline content is kept in (named by its id, in the temp folder). */
package offline.util

import com.bitmovin.player.offline.OfflineContent
import java.io.File

fun getContentFolder(content: OfflineContent): File = File(System.getProperty("java.io.tmpdir"), content.id ?: "offline")
