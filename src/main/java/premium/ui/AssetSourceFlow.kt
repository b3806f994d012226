/*
 * The source flow that AssetLoadCoroutine's wide-content cast guard (AdTagCollector kind 1)
 * collects, by kind as the merged flows are built. Kind 0: each cast status of the source
 * (CastDelegate.castState) as its connection state.
 */
package premium.ui

import app.cast.CastConnectionState
import app.session.ConnectionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AssetSourceFlow(private val source: Flow<*>, private val kind: Int) : Flow<CastConnectionState> {
    override suspend fun collect(collector: FlowCollector<CastConnectionState>) {
        source.collect { value -> collector.emit((value as ConnectionStatus).state) }
    }
}
