/*
 * Reads a parcelable with the class loader given, in the form Android 13 and later ask for.
 */
package compat

import android.os.Parcel
import android.os.Parcelable

object ParcelReader {
    @JvmStatic
    fun readParcelable(parcel: Parcel, classLoader: ClassLoader?): Parcelable? =
        parcel.readParcelable(classLoader, Parcelable::class.java)
}
