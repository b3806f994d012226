/*
 * Holds what ad-break translation shares: the event emitter, the relay provider and a named
 * coroutine scope that dispose cancels.
 */
package ads.ima

import events.EventEmitter2
import kotlinx.coroutines.cancel
import lifecycle.Disposable
import provider.ScopeProvider
import scope.ComponentScope
import util.createNamedScope

internal class ImaAdBreakTranslator(
    coroutineScope: ScopeProvider,
    val eventEmitter: EventEmitter2,
    val imaAdEventRelayProvider: ImaAdEventRelayProvider,
) : Disposable {
    /**
     * Each translator gets its own scope, so cancelling it in dispose stops every coroutine
     * launched in it.
     */
    val monitorScope: ComponentScope = coroutineScope.createNamedScope("ImaAdBreakMonitor")
    val adBreakMonitor = AdBreakMonitorCallback(this, 1)

    override fun dispose() {
        monitorScope.cancel()
    }
}
