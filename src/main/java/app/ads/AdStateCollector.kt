/*
 * Feeds every value of the holder's adFlag into an EventCollector built with case 16 for that same
 * holder.
 */
package app.ads

import app.adstate.AdStateHolder
import app.collect.EventCollector
import kotlinx.coroutines.CoroutineScope

class AdStateCollector(private val owner: AdStateHolder) {
    // Collects the ad flag until the calling coroutine is cancelled.
    suspend fun CoroutineScope.collectAdState() {
        owner.adFlag.collect(EventCollector(owner, 16))
    }
}
