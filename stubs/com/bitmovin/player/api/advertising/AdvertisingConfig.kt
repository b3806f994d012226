/*
 * Stand-in for the Bitmovin player SDK's AdvertisingConfig: only its Parcelable CREATOR, which the
 * app's dispatchers touch, is here; the configuration itself holds nothing.
 */
package com.bitmovin.player.api.advertising

import android.os.Parcel
import android.os.Parcelable

class AdvertisingConfig {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvertisingConfig> = object : Parcelable.Creator<AdvertisingConfig> {
            override fun createFromParcel(source: Parcel): AdvertisingConfig = AdvertisingConfig()

            override fun newArray(size: Int): Array<AdvertisingConfig?> = arrayOfNulls(size)
        }
    }
}
