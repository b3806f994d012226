/*
 * Stand-in for the Bitmovin player SDK's AdvertisingConfig: its Parcelable CREATOR, which the
 * app's dispatchers touch, and the callback that decides whether an ad break plays (all by default).
 */
package com.bitmovin.player.api.advertising

import android.os.Parcel
import android.os.Parcelable

fun interface ShouldPlayAdBreakCallback {
    fun shouldPlayAdBreak(adBreak: Any): Boolean
}

class AdvertisingConfig(val shouldPlayAdBreak: ShouldPlayAdBreakCallback = ShouldPlayAdBreakCallback { true }) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvertisingConfig> = object : Parcelable.Creator<AdvertisingConfig> {
            override fun createFromParcel(source: Parcel): AdvertisingConfig = AdvertisingConfig()

            override fun newArray(size: Int): Array<AdvertisingConfig?> = arrayOfNulls(size)
        }
    }
}
