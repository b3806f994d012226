/*
 * Watches for VPN networks: the constructor builds a request for VPN-transport networks and turns
 * a callback-based producer into a stream that drops repeated equal states. isVpnActive gives a
 * one-off answer for the current active network.
 */
package app.network;

import flow.LaunchUtils;
import flow.ValueStream;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

/**
 * Tracks whether the active network uses a VPN transport.
 */
public final class ConnectivityChecker {
    public final ConnectivityManager connectivityManager;
    public final NetworkRequest vpnRequest;
    public final ValueStream vpnStates;

    public ConnectivityChecker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // Requests carry NOT_VPN by default, which would exclude every VPN network, so it has to
        // be removed.
        builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN);
        this.vpnRequest = builder.build();
        this.vpnStates = LaunchUtils.distinctUntilChanged(LaunchUtils.callbackFlow(new VpnStateProducer(this, null)));
    }

    public static boolean isVpnActive(ConnectivityManager connectivityManager) {
        Network activeNetwork = connectivityManager.getActiveNetwork();
        // No active network, or no capabilities for it, counts as no VPN rather than an error.
        if (activeNetwork == null) return false;
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
