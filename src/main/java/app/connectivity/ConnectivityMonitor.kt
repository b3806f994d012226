/*
 * Finds the device's network kind: getNetworkState takes ConnectivityManager from the passed
 * context and hands it to networkStateOf; a missing manager or no active network gives NoNetwork.
 */
package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.network.ConnectedNetwork
import app.network.NetworkState
import app.network.NetworkType
import app.network.NoNetwork

/** Reads the device's current network from Android's ConnectivityManager. */
class ConnectivityMonitor(val context: Context) {
    /**
     * Uses the context passed in, not the stored one.
     */
    fun getNetworkState(context: Context): NetworkState =
        context.getSystemService(ConnectivityManager::class.java)?.let(::networkStateOf) ?: NoNetwork
}

/** The active network's kind, or none. */
fun networkStateOf(manager: ConnectivityManager): NetworkState {
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return NoNetwork
    return ConnectedNetwork(
        when {
            // Wi-Fi is checked first, so a network with both Wi-Fi and cellular counts as WIFI.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.MOBILE
            else -> NetworkType.OTHER
        }
    )
}
