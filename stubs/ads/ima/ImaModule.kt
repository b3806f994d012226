// Stand-in for the Bitmovin player SDK's IMA module internals that its ads/ima files name in their own package: the ad
// playback controller and handler (their store and emitter), the ad-break monitor callback and event sink, the loader
// provider interface and the dependency creator.
package ads.ima

import com.google.ads.interactivemedia.v3.api.AdEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class AdPlaybackController(val eventEmitter: event.EventEmitter = event.EventEmitter()) {
    class Playback {
        val adState = MutableStateFlow<Any?>(null)
    }

    class State {
        val playback = Playback()
    }

    class Store {
        private val state = State()
        fun getState(): State = state
    }

    val playerStore = Store()
    val adStates = mutableListOf<Any?>()

    fun onAdStateChanged(state: Any?) {
        adStates += state
    }

    var loadingAdItem: scheduling.ScheduledAdItem? = null
    var currentAdBreak: Any? = null
    var playing = false
    var contentResumed = false

    fun onAdItemLoaded(adItem: scheduling.ScheduledAdItem) {
        loadingAdItem = null
    }

    fun playAdBreak(adBreak: Any?, isLinearImaAd: Boolean) {
        currentAdBreak = adBreak
        playing = true
    }

    fun clearCurrentAdBreak() {
        currentAdBreak = null
    }

    fun isAdPlaying(): Boolean = playing

    fun resumeContent() {
        contentResumed = true
    }
}

class ImaAdHandler(val eventEmitter: event.EventEmitter = event.EventEmitter())

internal class AdBreakMonitorCallback(val translator: ImaAdBreakTranslator, val kind: Int)

internal class AdBreakEventSink(val adBreak: ads.playback.AdBreakItem, val translator: ImaAdBreakTranslator) : FlowCollector<AdEvent> {
    val events = mutableListOf<AdEvent>()

    override suspend fun emit(value: AdEvent) {
        events += value
    }
}

interface ImaAdLoaderProvider {
    fun dispose()
    fun attachContainer(viewGroup: android.view.ViewGroup?)
}

class ImaDependencyCreator
