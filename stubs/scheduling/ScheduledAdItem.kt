// Stand-in for the Bitmovin player SDK's scheduled ad item (its loading states as a flow, its ad item and ad break, the source
// it loads from) and the ad loader interfaces that its IMA loader implements.
package scheduling

import kotlinx.coroutines.flow.MutableStateFlow

enum class LoadingState { NOT_LOADED, LOADING, LOADED, FAILED }

class ScheduledAdItem(var adBreak: Any?, val adItem: aditem.AdItem = aditem.AdItem("")) {
    val loadingStates = MutableStateFlow(LoadingState.NOT_LOADED)
    var currentSourceIndex = 0
    var adConfig: Any? = null
    var hasAdContainer = false
    var isTimedOut = false
    var hasTranscodingTimeoutError = false

    fun setLoadingState(state: LoadingState) {
        loadingStates.value = state
    }

    fun setHasTranscodingTimeoutError(value: Boolean) {
        hasTranscodingTimeoutError = value
    }

    /** The break's time in the content: pre-roll 0, post-roll at the content's end, else the position in seconds. */
    fun resolveScheduleTime(contentDuration: Double): Double = when (adItem.position) {
        "pre" -> 0.0
        "post" -> contentDuration
        else -> adItem.position.toDoubleOrNull() ?: 0.0
    }
}

interface AdLoader {
    fun load(adBreakQueueItem: ScheduledAdItem)
    fun registerAdLoadListener(adLoadListener: ads.playback.AdLoadListener?)
    fun reset()
    fun release()
}

interface AdContainerAware {
    fun updateAdContainer(adContainer: android.view.ViewGroup?)
}
