/* Stand-in for the player SDK's parcel reader of its offline content: reads the content's id. */
package parcel

import android.os.Parcel
import com.bitmovin.player.offline.OfflineContent

object OfflineContentReader {
    fun read(parcel: Parcel, legacy: Boolean): OfflineContent = OfflineContent(parcel.readString())
}
