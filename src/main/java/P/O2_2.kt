package P

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** kotlinx.coroutines.flow's `flow {}` builder under its shrunk name: the flow that runs [block]. */
class O2_2<T>(private val block: suspend (FlowCollector<T>) -> Unit) : Flow<T> by flow({ block(this) })
