/*
 * Turns VPN network callbacks into a Boolean stream: invoke sends the current state, registers a
 * callback on the checker's VPN request, then suspends until the collector stops and unregisters
 * it.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Produces whether a VPN is active: now, then each time a VPN network comes or goes, until the
 * collector stops.
 */
class VpnStateProducer(
    private val checker: ConnectivityChecker,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (ProducerScope<Boolean>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Boolean>) {
        val connectivityManager = checker.connectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // A matching VPN network arrived, so true is sent without querying.
                scope.trySend(true)
            }

            override fun onLost(network: Network) {
                // Another VPN may remain after one is lost, so the state is read again.
                scope.trySend(ConnectivityChecker.isVpnActive(connectivityManager))
            }
        }
        // Sent before registering, so the collector gets a value even if no callback fires.
        scope.trySend(ConnectivityChecker.isVpnActive(connectivityManager))
        connectivityManager.registerNetworkCallback(checker.vpnRequest, callback)
        scope.awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }
}
