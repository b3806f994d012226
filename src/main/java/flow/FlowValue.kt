package flow

import kotlinx.coroutines.flow.StateFlow

/** The cast state flow under the name the program details give it. */
typealias FlowValue<T> = StateFlow<T>
