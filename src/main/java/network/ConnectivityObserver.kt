/*
 * Reports the device's connectivity as Status values. getStatus reads the active network once. The
 * status flow sends that reading when collection starts, then true each time a default network
 * becomes available and a fresh reading each time one is lost.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Watches the device's default network: its status now, and each change as it happens. */
class ConnectivityObserver(context: Context) {
    /** Whether a network is connected. */
    data class Status(val isConnected: Boolean)

    /**
     * Throws at construction if the system has no connectivity service.
     */
    val manager: ConnectivityManager = context.getSystemService(ConnectivityManager::class.java)!!

    @Suppress("DEPRECATION")
    fun getStatus(manager: ConnectivityManager): Status = Status(manager.activeNetworkInfo?.isConnected == true)

    val status: Flow<Status> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(Status(true))
            }

            // Reads the network again instead of sending false, so a network that is still active
            // keeps the status connected.
            override fun onLost(network: Network) {
                trySend(getStatus(manager))
            }
        }
        trySend(getStatus(manager))
        manager.registerDefaultNetworkCallback(callback)
        // Unregisters the callback when collection ends, so each collector holds its own callback
        // only while it collects.
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }
}
