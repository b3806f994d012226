/*
 * Stand-in for the Brightcove player SDK's connectivity monitor: one per application, answering
 * from the platform's active network.
 */
package com.brightcove.player.network

import android.content.Context
import android.net.ConnectivityManager

class ConnectivityMonitor private constructor(private val context: Context) {
    fun isConnected(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    companion object {
        private var instance: ConnectivityMonitor? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ConnectivityMonitor =
            instance ?: ConnectivityMonitor(context.applicationContext).also { instance = it }

        /** Whether the SDK's requests can go out: no monitor yet (nothing checked), or a connected network. */
        fun isNetworkUp(): Boolean = instance?.isConnected() != false
    }
}
