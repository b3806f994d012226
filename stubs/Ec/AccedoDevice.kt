/*
 * Stand-in for the Accedo One SDK's device-id helper (shrunk name Ec.a_2): the id the client
 * identifies this device with, here the device's ANDROID_ID.
 */
package Ec

import android.content.Context
import android.provider.Settings

object a_2 {
    @JvmStatic
    fun a(context: Context): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
