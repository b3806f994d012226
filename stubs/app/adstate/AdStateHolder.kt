// Stand-in for the Bitmovin player SDK's ad flag holder: whether the current ad's media is flagged, as a flow.
package app.adstate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AdStateHolder {
    val mutableAdFlag = MutableStateFlow(false)
    val adFlag: StateFlow<Boolean> = mutableAdFlag
}
