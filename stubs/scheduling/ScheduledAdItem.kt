// Stand-in for the Bitmovin player SDK's scheduled ad item: its loading states as a flow and its ad break.
package scheduling

import kotlinx.coroutines.flow.MutableStateFlow

enum class LoadingState { NOT_LOADED, LOADING, LOADED, FAILED }

class ScheduledAdItem(val adBreak: Any?) {
    val loadingStates = MutableStateFlow(LoadingState.NOT_LOADED)
}
