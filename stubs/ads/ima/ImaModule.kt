// Stand-in for the Bitmovin player SDK's IMA module internals that its ads/ima files name in their own package: the ad
// playback controller and handler (their store and emitter), the ad-break monitor callback and event sink, the loader
// provider interface and the dependency creator; the ads request's user context, the ad config and ad break that the IMA
// loader builds, its VAST XML writer, and the components provider that holds each item's ads manager; the IMA controller's
// helpers: the ads factory helper (ad lifecycle into player events), the per-item status and jobs, the active break
// record, the IMA ad state, and the main content observer.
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

/** Leads IMA's answer back to the scheduled item it was requested for. */
class AdsRequestUserContext(val scheduledAdItem: scheduling.ScheduledAdItem) {
    val creationTime: Long = System.currentTimeMillis()
}

/** The ad config of one scheduled item: the item and its manifest type (null while not known). */
open class ImaAdConfig(val scheduledAdItem: scheduling.ScheduledAdItem?, val manifestType: adtag.AdManifestType?)

/** An IMA ad break: its id, time, duration override, fallback tags, position, ads, ad tag and fallback index. */
class ImaAdBreak(
    val id: String,
    val scheduleTime: Double,
    val replaceContentDuration: Double?,
    val fallbackTags: Array<adtag.AdTag>,
    val position: String,
    ads: MutableList<com.bitmovin.player.api.advertising.Ad>?,
    val tag: adtag.AdTag,
    val currentFallbackIndex: Int?,
) : ImaAdConfig(null, adtag.AdManifestType.Vast) {
    private val ads = ads ?: mutableListOf()

    /** The break's ads. */
    fun c(): List<com.bitmovin.player.api.advertising.Ad> = ads
}

/** Writes a VAST XML element with its attributes, text and child elements. */
class VastXmlSerializer {
    fun writeElement(element: org.w3c.dom.Element, serializer: org.xmlpull.v1.XmlSerializer) {
        serializer.startTag(null, element.tagName)
        val attributes = element.attributes
        for (i in 0 until attributes.length) {
            serializer.attribute(null, attributes.item(i).nodeName, attributes.item(i).nodeValue)
        }
        val children = element.childNodes
        for (i in 0 until children.length) {
            val child = children.item(i)
            if (child is org.w3c.dom.Element) writeElement(child, serializer) else if (child.nodeType == org.w3c.dom.Node.TEXT_NODE) serializer.text(child.nodeValue)
        }
        serializer.endTag(null, element.tagName)
    }
}

/** Holds the ads manager loaded for each scheduled item. */
class ImaAdsComponentsProvider {
    val adsManagers = LinkedHashMap<Any, com.google.ads.interactivemedia.v3.api.AdsManager>()

    fun dispose() {
        adsManagers.clear()
    }
}

class ImaMainContentObserver {
    var disposed = false

    fun dispose() {
        disposed = true
    }
}

enum class ImaAdState { None, Playing }

/** The ad playback states of the ads factory helper. */
enum class AdPlaybackState { None, AdBreak, Ad }

/** Turns the IMA ad lifecycle into player events on its emitter; it keeps what it is told. */
class ImaAdsFactoryHelper(val eventEmitter: event.EventEmitter) {
    var state = AdPlaybackState.None
    var adStartsToIgnore = 0
    var adBreak: Any? = null
    val startedAds = mutableListOf<Double>()
    val quartiles = mutableListOf<ads.model.AdQuartile>()
    val errors = mutableListOf<app.content.AdErrorEvent2>()

    fun onAdBreakStarted(adBreak: Any?) {
        this.adBreak = adBreak
        state = AdPlaybackState.AdBreak
    }

    fun onAdStarted(duration: Double, skipTimeOffset: Double, item: scheduling.ScheduledAdItem?) {
        startedAds += duration
        state = AdPlaybackState.Ad
    }

    fun onAdFinished(item: scheduling.ScheduledAdItem?) {
        state = AdPlaybackState.AdBreak
    }

    fun onAdQuartileReached(quartile: ads.model.AdQuartile) {
        quartiles += quartile
    }

    fun onAdError(error: app.content.AdErrorEvent2) {
        errors += error
        eventEmitter.emit(error)
    }
}

/** The collector jobs started for one ad break item. */
class VmapStatus(val jobs: List<kotlinx.coroutines.Job>)

/** The IMA controller's listener on an item's status. */
internal class VmapStatusListener(val controller: ImaAdsController2)

/** The IMA controller's first job in its scope, and its job resuming a playing or paused break. */
internal class ImaPlayerInitJob(val controller: ImaAdsController2)

internal class AdPlayerJob(val item: scheduling.ScheduledAdItem, val controller: ImaAdsController2)

/** The break that the ad player plays now. */
class ActiveAdBreakRecord(var adBreakItem: scheduling.ScheduledAdItem? = null)

/** The ads component and ads provider factories of the graphs (AppComponent2): they keep the providers they are given. */
class AdsComponentFactory(vararg val providers: sc.e_2<*>) : sc.e_2<Any?> {
    override fun get(): Any? = providers.map { it.get() }
}

class AdsProviderFactory(vararg val providers: sc.e_2<*>) : sc.e_2<Any?> {
    override fun get(): Any? = providers.map { it.get() }
}
