/*
 * Holds the inputs of an offline download request and moves them through a Parcel: the raw data,
 * cache directory, optional output file and delete-on-release flag. writeToParcel emits five
 * values in fixed order, ending with a parcelable slot that must be null. CREATOR.createFromParcel
 * reads them back in that same order. Parcel reads are positional, so changing a field means
 * changing both methods together.
 */
package com.bitmovin.player.core.offline

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import cast.CastStateCollector
import common.DefaultInstance
import compat.ParcelReader
import java.io.File

internal class OfflineDownloadRequest internal constructor(
    val data: ByteArray?,
    val cacheDirectory: File,
    val outputFile: File?,
    val deleteOnRelease: Boolean,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null array is written with a negative length, which createByteArray turns back into
        // null.
        dest.writeByteArray(data)
        dest.writeSerializable(cacheDirectory)
        dest.writeSerializable(outputFile)
        // The flag travels as an int: true becomes 1 and false becomes 0. The reader treats any
        // non-zero int as true.
        dest.writeInt(if (deleteOnRelease) 1 else 0)
        dest.writeParcelable(null, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfflineDownloadRequest> {
        override fun createFromParcel(parcel: Parcel): OfflineDownloadRequest {
            val byteArray = parcel.createByteArray()
            // cacheDirectory is cast to a non-null File, so a parcel carrying null here fails to
            // decode. Only outputFile may be null.
            val cacheDirectory = parcel.readSerializable() as File
            val outputFile = parcel.readSerializable() as File?
            val deleteOnRelease = parcel.readInt() != 0
            val classLoader = CastStateCollector::class.java.classLoader
            val defaultInstance = DefaultInstance.instance
            // Only null is ever written in this slot.
            val tAndVString = if (Build.VERSION.SDK_INT >= 33) {
                ParcelReader.readParcelable(parcel, classLoader) as Parcelable?
            } else {
                parcel.readParcelable<Parcelable>(classLoader)
            }
            if (tAndVString != null) {
                throw ClassCastException()
            }

            return OfflineDownloadRequest(
                byteArray,
                cacheDirectory,
                outputFile,
                deleteOnRelease,
            )
        }

        override fun newArray(size: Int): Array<OfflineDownloadRequest?> {
            return arrayOfNulls(size)
        }
    }
}
