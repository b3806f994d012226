// Stand-in for the Bitmovin player SDK's ad flag holder: whether the current ad's media is flagged, as a flow, and the
// handler that is given each value of the flag (it keeps the handler it is given).
package app.adstate

import handlers.SuspendHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AdStateHolder(override val action: suspend (Boolean) -> Unit = {}) : SuspendHandler {
    val mutableAdFlag = MutableStateFlow(false)
    val adFlag: StateFlow<Boolean> = mutableAdFlag
}
