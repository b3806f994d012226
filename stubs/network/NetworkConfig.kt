/*
 * Stand-in for the NPAW (Youbora) analytics library's request helpers (app/network2): the handler
 * that requests run their steps on (a thread of its own, since a step makes the network call), and
 * the JSON text of a map or a bundle put in a query parameter.
 */
package network

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import org.json.JSONObject

object NetworkConfig {
    val mainHandler: Lazy<Handler> = lazy { Handler(HandlerThread("npaw-requests").apply { start() }.looper) }

    fun formatMap(map: Map<*, *>): String = JSONObject(map.mapKeys { it.key.toString() }).toString()

    fun formatBundle(bundle: Bundle): String =
        JSONObject(bundle.keySet().associateWith { bundle.get(it) }).toString()
}

/** The Amplitude session replay SDK's callback for unmetered networks: tells its listener of each change. */
class UnmeteredNetworkCallback(val listener: replay.UnmeteredNetworkListener) : android.net.ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: android.net.Network) {
        listener.onNetworkChange?.invoke(true)
    }

    override fun onLost(network: android.net.Network) {
        listener.onNetworkChange?.invoke(false)
    }
}

class NetworkMonitor() {
    constructor(state: NetworkState, policy: RequestPolicy) : this()
}
class NetworkStateSource(
    val sourceId: String, val assetLoader: async.AssetLoader, val session: session.Session, val listener: events.EventListener2,
    val config: config.PlayerConfigHolder, val manifestHelper: stream.ManifestHelper, val monitor: NetworkMonitor,
    val adsRequestor: adrequests.AdsRequestor,
)

/** The network state and request policy that app/collect/DependencyFactory.kt kind 8 hands the network monitor. */
class NetworkState
class RequestPolicy
