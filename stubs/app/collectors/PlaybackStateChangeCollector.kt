// Stand-in for the Bitmovin player SDK's collector of playback-state changes (merged by kind): it keeps the last state.
package app.collectors

import kotlinx.coroutines.flow.FlowCollector

class PlaybackStateChangeCollector(val owner: Any, val kind: Int) : FlowCollector<Any?> {
    var last: Any? = null

    override suspend fun emit(value: Any?) {
        last = value
    }
}
