/*
 * Checks ConnectivityChecker against Robolectric's shadow ConnectivityManager. Collecting
 * vpnStates registers a network callback, turns VPN networks appearing and disappearing into
 * booleans without repeats, and removes the callback when collection is cancelled. The static
 * isVpnActive reads the transports of the active network.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ConnectivityCheckerTest {
    private val connectivityManager = ApplicationProvider.getApplicationContext<Context>()
        .getSystemService(ConnectivityManager::class.java)!!

    @Test
    fun vpnStatesFollowVpnNetworksUntilCollectionStops() = runBlocking {
        val states = mutableListOf<Any?>()
        // The app's own callbacks (registered at its start) stay; the checker's is the one that collecting adds.
        val before = shadowOf(connectivityManager).networkCallbacks.toSet()
        // Dispatchers.Unconfined runs the collector at once inside launch, so the callback is
        // registered before the next line looks for it.
        val job = launch(Dispatchers.Unconfined) { ConnectivityChecker(connectivityManager).vpnStates.collect { states += it } }
        // Subtracting the earlier set isolates the callback that collecting added; single fails if
        // there are none or several.
        val callback = (shadowOf(connectivityManager).networkCallbacks - before).single()
        val vpn = ShadowNetwork.newInstance(7)
        callback.onAvailable(vpn)
        callback.onAvailable(vpn)
        callback.onLost(vpn)
        // Repeated equal states are dropped.
        assertEquals(listOf(false, true, false), states)
        job.cancel()
        // Cancelling the job leaves exactly the callbacks that were there before collection began.
        assertEquals(before, shadowOf(connectivityManager).networkCallbacks.toSet())
    }

    @Test
    fun anActiveNetworkWithVpnTransportCountsAsVpn() {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        // The capabilities are attached to whatever network the shadow reports as active, so no
        // network has to be created.
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
        assertTrue(ConnectivityChecker.isVpnActive(connectivityManager))
    }
}
