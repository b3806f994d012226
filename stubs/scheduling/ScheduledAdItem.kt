// Stand-in for the Bitmovin player SDK's scheduled ad item (its loading states as a flow, its item state, its ad item and ad
// break, the source it loads from, its current ad and status listeners) and the ad loader interfaces its IMA loader implements.
package scheduling

import ads.playback.AdItemState
import kotlinx.coroutines.flow.MutableStateFlow

enum class LoadingState { NOT_LOADED, LOADING, LOADED, FAILED }

class ScheduledAdItem(var adBreak: ads.ima.ImaAdBreak?, val adItem: aditem.AdItem = aditem.AdItem("")) {
    val loadingStates = MutableStateFlow(LoadingState.NOT_LOADED)
    var state = AdItemState.LOADED
    var currentSourceIndex = 0
    var adConfig: Any? = null
    var hasAdContainer = false
    val hasAdViewGroup get() = hasAdContainer
    var isTimedOut = false
    var hasTranscodingTimeoutError = false
        private set
    var inProgress = false
    var deferred = false
    var currentAd: com.bitmovin.player.api.advertising.Ad? = null
    var sourceConfig: com.bitmovin.player.api.source.SourceConfig? = null
    val statusListeners = mutableListOf<Any>()
    val adEventListeners get() = statusListeners
    val adSource get() = adItem.sources.getOrNull(currentSourceIndex)

    fun setLoadingState(state: LoadingState) {
        loadingStates.value = state
    }

    fun setHasTranscodingTimeoutError(value: Boolean) {
        hasTranscodingTimeoutError = value
    }

    fun updateState(state: AdItemState) {
        this.state = state
    }

    fun updateInProgress(inProgress: Boolean) {
        this.inProgress = inProgress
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
