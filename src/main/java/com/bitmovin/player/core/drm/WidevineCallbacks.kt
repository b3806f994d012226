/*
 * Carries an optional Widevine prepare-message callback through a Parcel. The parcel always holds
 * two parcelable slots in fixed order: first the callback, then a slot that the creator requires
 * to be null. writeToParcel and CREATOR.createFromParcel must keep that order in step. Equality,
 * hashing and toString all depend only on the one callback.
 */
package com.bitmovin.player.core.drm

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import cast.CastStateCollector
import common.DefaultInstance
import compat.ParcelReader
import widevine.Player3InterfacesWidevinePrepareMessageCallback

/**
 * Contains the callbacks for Widevine DRM.
 *
 * @property prepareMessageCallback The callback that gets called for preparing the message for Widevine.
 */
internal data class WidevineCallbacks(
    val prepareMessageCallback: Player3InterfacesWidevinePrepareMessageCallback?,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A callback that does not implement Parcelable is written as null, so it reads back as
        // null after a round trip.
        dest.writeParcelable(prepareMessageCallback as? Parcelable, flags)
        dest.writeParcelable(null, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        // Only the callback contributes to the hash. A callback hash of 5 gives 155, and a null
        // callback gives 0.
        return (prepareMessageCallback?.hashCode() ?: 0) * 31
    }

    override fun toString(): String {
        return "WidevineCallbacks(prepareMessageCallback=$prepareMessageCallback, prepareLicenseCallback=null)"
    }

    companion object CREATOR : Parcelable.Creator<WidevineCallbacks> {
        override fun createFromParcel(parcel: Parcel): WidevineCallbacks {
            val classLoader = CastStateCollector::class.java.classLoader
            val defaultInstance = DefaultInstance.instance
            val sdkInt = Build.VERSION.SDK_INT
            val prepareMessageCallback = (
                if (sdkInt >= 33) {
                    ParcelReader.readParcelable(parcel, classLoader) as Parcelable?
                } else {
                    parcel.readParcelable<Parcelable>(classLoader)
                }
            ) as Player3InterfacesWidevinePrepareMessageCallback?
            val licenseClassLoader = CastStateCollector::class.java.classLoader
            // Only null is ever written in this slot.
            val prepareLicenseCallback = if (sdkInt >= 33) {
                ParcelReader.readParcelable(parcel, licenseClassLoader) as Parcelable?
            } else {
                parcel.readParcelable<Parcelable>(licenseClassLoader)
            }
            // Anything but null in the second slot is rejected with ClassCastException, so only
            // the two-slot layout that writeToParcel produces is accepted.
            if (prepareLicenseCallback != null) {
                throw ClassCastException()
            }

            return WidevineCallbacks(
                prepareMessageCallback,
            )
        }

        override fun newArray(size: Int): Array<WidevineCallbacks?> {
            return arrayOfNulls(size)
        }
    }
}
