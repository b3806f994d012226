package Wf

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The shrunk build's flow types, as its Java code names them: X_2 a flow, r0_2 a state flow. */
interface X_2<T> : Flow<T>

interface r0_2<T> : StateFlow<T>, X_2<T>

/** A state flow seen under the shrunk build's names. */
class StateValue<T>(private val state: StateFlow<T>) : r0_2<T>, StateFlow<T> by state

/** A stream of events under the name app/flow/EventSource.java gives it. */
interface EventStream<T> : Flow<T>
