/*
 * Creates one event relay for each distinct AdItem, and all relays share one scope. Dispose
 * removes the relays' listeners from their ads managers, forgets the relays and cancels the shared
 * scope.
 */
package ads.ima

import aditem.AdItem
import kotlinx.coroutines.cancel
import lifecycle.Disposable
import provider.ScopeProvider
import scope.ComponentScope
import util.createNamedScope

class ImaAdEventRelayProvider(coroutineScope: ScopeProvider) : Disposable {
    val scope: ComponentScope = coroutineScope.createNamedScope(null)
    private val relaysByAdItem = LinkedHashMap<AdItem, ImaAdEventRelay>()

    @Synchronized
    fun relayFor(adItem: AdItem): ImaAdEventRelay = relaysByAdItem.getOrPut(adItem) {
        ImaAdEventRelay(scope)
    }

    @Synchronized
    override fun dispose() {
        relaysByAdItem.values.forEach { relay ->
            relay.adsManager?.removeAdEventListener(relay.adEventListener)
            relay.adsManager?.removeAdErrorListener(relay.adErrorListener)
            relay.adsManager = null
        }
        relaysByAdItem.clear()
        // Cancelled last, so emit coroutines that are still pending stop after the relays are
        // removed.
        scope.cancel()
    }
}
