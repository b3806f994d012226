package Wf

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.launchIn

/** kotlinx.coroutines.flow's operators under their shrunk names. */
object e0_2 {
    /** distinctUntilChanged (app/event/MainFlowCollector.kt). */
    fun <T> m(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** mapLatest (module/FetchContainerCoroutine.kt): a new value cancels the transform of the last. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T, R> z(flow: Flow<T>, transform: suspend (T) -> R): Flow<R> = flow.mapLatest(transform)

    /** launchIn: collects the flow in a new coroutine of the scope. */
    fun <T> u(flow: Flow<T>, scope: kotlinx.coroutines.CoroutineScope): kotlinx.coroutines.Job = flow.launchIn(scope)
}
