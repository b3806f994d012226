/*
 * Reads an OfflineContent by first trying OfflineContentReader in its false mode. If that throws
 * any Exception, it reads again in its true mode from the same starting position.
 */
package com.bitmovin.player.core.offline

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.offline.OfflineContent
import parcel.OfflineContentReader

internal object OfflineContentCreator : Parcelable.Creator<OfflineContent> {
    override fun createFromParcel(input: Parcel): OfflineContent {
        // The position is saved so the second attempt starts at the same bytes. An exception from
        // that second read propagates to the caller.
        val position: Int = input.dataPosition()
        var content: OfflineContent
        try {
            content = OfflineContentReader.read(input, false)
        } catch (e: Exception) {
            // Retry from the same position with the other read mode.
            input.setDataPosition(position)
            content = OfflineContentReader.read(input, true)
        }
        return content
    }

    override fun newArray(size: Int): Array<OfflineContent?> {
        return arrayOfNulls(size)
    }
}
