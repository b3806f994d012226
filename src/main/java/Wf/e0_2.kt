package Wf

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** kotlinx.coroutines.flow's operators under their shrunk names. */
object e0_2 {
    /** distinctUntilChanged (app/event/MainFlowCollector.kt). */
    fun <T> m(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
